/*
 * An empty FileProvider subclass, keeping FileProvider's behaviour unchanged.
 */
package com.zennoria.myStudyroom.provider;

import androidx.core.content.FileProvider;

public class PictureProvider extends FileProvider {

}
