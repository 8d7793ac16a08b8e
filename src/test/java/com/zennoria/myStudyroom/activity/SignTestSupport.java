package com.zennoria.myStudyroom.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDateTime;

import stubserver.SignData;
import stubserver.StubServer;
import stubserver.User;

/** Steps the offline-room, sign-in and punch-card tests share (server, sign-in and waiting: AccountTestSupport). */
final class SignTestSupport {

    private SignTestSupport() {
    }

    /** Lays the list out and taps the row at this adapter position. */
    static void tapRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out and taps a child view of the row at this adapter position. */
    static void tapInRow(RecyclerView list, int position, int viewId) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** The row view at this adapter position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** A punch card of this user on the server, with a picture stored in the server's files. */
    static SignData.PunchCard card(StubServer server, User owner, String content) {
        String url = AccountTestSupport.storePicture(server, Color.BLUE);
        synchronized (server.state()) {
            return server.state().sign.addCard(owner.phone, LocalDateTime.now(), content, url);
        }
    }
}
