package app.study.room.im.item;

/**
 * 群列表项的视图接口（GroupItemAdapter 实现的视图）
 */
public interface GroupItemData {
}
