/*
 * Describes one image folder for the picker: its path, a display name taken from that path, a
 * cover image path and an image count.
 */
package app.picker.model;

public class ImageDirectory
{
    /**
     * 文件夹的路径
     */
    public String path;
    public String folderName;
    public String coverImage;

    public int imageCount;
    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
        // The name keeps the last slash, so "/sdcard/DCIM" gives "/DCIM". A path with no slash
        // makes substring(-1) throw, and a null path throws as well.
        int lastIndexOf = this.path.lastIndexOf("/");
        this.folderName = this.path.substring(lastIndexOf);
    }

    public String getCoverImage()
    {
        return coverImage;
    }

    public String getFolderName()
    {
        return folderName;
    }

    public void setCoverImage(String coverImage)
    {
        this.coverImage = coverImage;
    }

    public int getImageCount()
    {
        return imageCount;
    }

    public void setImageCount(int imageCount)
    {
        this.imageCount = imageCount;
    }


}
