/*
 * An empty FileProvider subclass, keeping FileProvider's behaviour unchanged.
 */
package com.zennoria.myStudyroom.im.utils;

import androidx.core.content.FileProvider;

public class TUIKitFileProvider extends FileProvider {

}
