/*
 * Binds GroupItemData through a new GroupItemHolder that createPresenter supplies, leaving the
 * rest to BaseFragment; getLayoutId returns 0.
 */
package app.chat.group;

import app.base.BaseFragment;
import app.study.room.im.holder.GroupItemHolder;
import app.study.room.im.item.GroupItemData;

public class GroupItemAdapter extends BaseFragment<GroupItemData, GroupItemHolder> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public GroupItemHolder createPresenter() {
        return new GroupItemHolder();
    }
}
