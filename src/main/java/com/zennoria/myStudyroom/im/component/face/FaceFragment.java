/*
 * A fragment that builds a seven-column grid of emoji glyphs from EmojiUtils plus one trailing
 * delete cell, all in code with no layout file. Tapping an emoji passes it to
 * FaceListener.onEmojiSelected, and tapping the last cell calls onDelete.
 */
package com.zennoria.myStudyroom.im.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.chat.component.face.EmojiItem;
import app.chat.component.face.EmojiUtils;
import app.util.ViewUtils;

/**
 * 表情面板：点表情插入输入框，最后一格删除
 */
public class FaceFragment extends Fragment {

    public interface FaceListener {
        void onDelete();

        void onEmojiSelected(EmojiItem emoji);

        void onEmojiSent(int imageRes, EmojiItem emoji);
    }

    private static final int COLUMNS = 7;
    private FaceListener faceListener;
    /**
     * The emoji list is fetched once, when the fragment object is created, and reused for every
     * view it builds.
     */
    private final List<EmojiItem> emojis = EmojiUtils.getEmojis();

    public void setFaceListener(FaceListener faceListener) {
        this.faceListener = faceListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell is added for delete. For example, 20 emojis give 21 cells, and
                // position 20 is the delete cell.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Returns null for the delete cell, which has no emoji.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells keep their old settings, so gravity, size, height and text are
                // set again every time.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(44)));
                // Positions past the emoji list show a fixed glyph for delete instead of an emoji.
                cell.setText(position < emojis.size() ? emojis.get(position).getGlyph() : "\u232B");
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, taps are ignored.
            if (faceListener == null) {
                return;
            }
            if (position < emojis.size()) {
                faceListener.onEmojiSelected(emojis.get(position));
            } else {
                faceListener.onDelete();
            }
        });
        return grid;
    }
}
