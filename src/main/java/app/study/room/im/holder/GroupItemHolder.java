package app.study.room.im.holder;

import app.base.BasePresenter;
import app.study.room.im.item.GroupItemData;

/**
 * 群列表项的 presenter
 */
public class GroupItemHolder extends BasePresenter<GroupItemData> {
}
