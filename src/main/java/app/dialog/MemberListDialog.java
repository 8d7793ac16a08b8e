/*
 * Bottom sheet that lists a group's people under two tabs, members and audience, filled from
 * network replies. setup supplies the item click listener and the group and room ids; onCreate
 * reads them, so setup must run before the dialog is first shown. onCreate asks for the member
 * list and, separately, for the audience only to show its count on the audience tab. The first
 * request and both tab taps report to onSuccess, which rewrites one members list shown by the
 * adapter and restyles the tabs according to the reply tag.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.GroupMemberBean;

import app.adapter.GroupMemberAdapter;
import app.api.FeedbackApi;
import app.base.ResultWrapper;
import app.net.retrofit.callback.ResponseCallback;
import app.widget.adapter.BaseQuickAdapter;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListDialog extends Dialog implements ResponseCallback {
    public Context context;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same object.
     */
    public List<GroupMemberBean.GlyBean> members;
    public TextView memberTab, anchorTab, line1View, line2View;
    public GroupMemberAdapter adapter;
    public FeedbackApi presenter;
    public BaseQuickAdapter.OnItemClickListener listener;
    public String groupId, roomId;

    public MemberListDialog(@androidx.annotation.NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCancelable(true);
        presenter = new FeedbackApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 去掉Dialog默认的标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** 设置显示的View */
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_member, null);
        ViewUtils.adaptView(rootView);
        setContentView(rootView);
        /** 获取Dialog对应的Window,以及它的LayoutParams */
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        /** 设置Dialog对应的gravity和outAnimation */
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popWindow_animation);

        /** 设置Dialog对应的宽和高 */
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 60% of the screen, truncated to int: a 2340 px tall display gives 1404 px;
        // width is the full screen width.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        window.setAttributes(lp);

        members = new ArrayList();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rexyclerview);
        anchorTab = (TextView) findViewById(R.id.text_Anchor);
        line1View = (TextView) findViewById(R.id.line1);
        memberTab = (TextView) findViewById(R.id.text_member);
        line2View = (TextView) findViewById(R.id.line2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new GroupMemberAdapter(members, context));
        // listener is read here, so a setup call made after onCreate does not reach the adapter.
        adapter.setOnItemClickListener(listener);

        // Answered through this dialog's own onSuccess, which redraws the list for whichever tag
        // comes back.
        presenter.getGroupMemberList(roomId, groupId, this);

        // This separate callback only writes the audience count into the tab label; it does not
        // touch the list, so the member view stays on screen.
        presenter.getGroupAudience(roomId, groupId, "500", "1", new ResponseCallback<GroupMemberBean>() {
            @Override
            public void onFailure(int tag) {

            }

            @Override
            public void onSuccess(ResultWrapper<GroupMemberBean> data, int tag) {
                GroupMemberBean res = data.getResult();
                if (res != null) {
                    anchorTab.setText("观众  " + res.getCy().size());
                }
            }

            @Override
            public void onError(ResultWrapper<GroupMemberBean> info, int tag) {

            }
        });


        // Each tab tap sends a fresh request instead of reusing earlier results, so the list shows
        // the latest reply.
        memberTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getGroupMemberList(roomId, groupId, MemberListDialog.this);
            }
        });

        anchorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                presenter.getGroupAudience(roomId, groupId, "500", "1", MemberListDialog.this);
            }
        });

    }


    public BaseQuickAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public List<GroupMemberBean.GlyBean> getMembers() {
        return members;
    }

    public void setup(BaseQuickAdapter.OnItemClickListener listener, String groupId, String roomId) {
        this.listener = listener;
        this.groupId = groupId;
        this.roomId = roomId;
    }

    /**
     * Failures and errors leave the current list and tab styling unchanged.
     */
    @Override
    public void onFailure(int tag) {

    }

    @Override
    public void onSuccess(ResultWrapper data, int tag) {
        // Tag 0 draws the member view and tag 1 the audience view; any other tag is ignored.
        switch (tag) {
            case 0:
                GroupMemberBean Res = (GroupMemberBean) data.getResult();
                if (Res != null) {
                    List<GroupMemberBean.GlyBean> dataList = Res.getCy();
                    // The reply is expected to hold at least one gly entry. It is marked with role
                    // 1 and placed ahead of the cy entries, so the member count includes it: 1 gly
                    // plus 4 cy shows 5.
                    GroupMemberBean.GlyBean glyBean = Res.getGly().get(0);
                    glyBean.setRole(1);
                    dataList.add(0, glyBean);
                    // Clearing before addAll makes the list hold exactly one reply's people.
                    members.clear();
                    members.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    memberTab.setText("自习室成员  " + members.size());
                    // line1 and line2 mark the active tab, and only one is visible at a time; the
                    // active tab gets the highlight colour while the other is greyed.
                    line1View.setVisibility(View.VISIBLE);
                    line2View.setVisibility(View.GONE);
                    anchorTab.setTextColor(context.getResources().getColor(R.color.color999999));
                    memberTab.setTextColor(context.getResources().getColor(R.color.color_vest_text));
                }
                break;
            case 1:
                GroupMemberBean Res2 = (GroupMemberBean) data.getResult();
                if (Res2 != null) {
                    // The audience view is built from cy alone, with no gly entry added.
                    List<GroupMemberBean.GlyBean> dataList = Res2.getCy();
                    members.clear();
                    members.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    anchorTab.setText("观众  " + members.size());
                    line1View.setVisibility(View.GONE);
                    line2View.setVisibility(View.VISIBLE);
                    memberTab.setTextColor(context.getResources().getColor(R.color.color999999));
                    anchorTab.setTextColor(context.getResources().getColor(R.color.color_vest_text));
                }
                break;
        }

    }

    @Override
    public void onError(ResultWrapper info, int tag) {

    }
}
