/*
 * Binds one tab of a tab strip and sets its look from focus and key events. Each bind reads the
 * TabInfo from the shared TabInfoAdapter and shows its title and an optional tag image. The
 * selected flag links onKey to the next onFocusChange: the last key-down before focus leaves
 * decides whether the tab keeps the selected style or drops to the plain one. Focus, touch clicks
 * and a left press on the first tab go to the adapter's listener.
 */
package com.dalsaria.health.fitness.ui.newmain.viewholder;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.control.view.FitImageView;
import com.dalsaria.health.fitness.control.view.FitTextView;
import com.dalsaria.health.fitness.control.view.FitView;
import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.dalsaria.health.fitness.ui.newmain.adapter.TabInfoAdapter;
import com.dalsaria.health.fitness.util.ResUtils;
import com.wangjie.seizerecyclerview.c_2;
import com.wangjie.seizerecyclerview.g;

public class TabHolder extends c_2 implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private FitView      lineView;
    private FitTextView   titleView;
    private FitImageView  tagView;
    private TabInfoAdapter tabAdapter;
    /**
     * Starts true, so a tab that loses focus before any key-down keeps the selected style. Only
     * onKey changes it.
     */
    private boolean selected = true;

    public TabHolder(TabInfoAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_tab, parent, false));
        lineView = itemView.findViewById(R.id.adapter_tab_line_view);
        titleView = itemView.findViewById(R.id.adapter_tab_title_tv);
        titleView.setOnFocusChangeListener(this);
        titleView.setOnKeyListener(this);
        titleView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        tagView = itemView.findViewById(R.id.adapter_tab_tag_iv);
        this.tabAdapter = adapter;
    }

    @Override
    public void a(c_2 viewHolder, g item) {
        int position = item.d();
        TabInfo tabInfo = tabAdapter.getItem(position);
        titleView.setText(tabInfo.getTitle());
        // Without a tag picture, the drawable is cleared so a recycled holder does not show an
        // earlier tab's image. INVISIBLE keeps the tag's layout space.
        if (!StringUtils.isEmpty(tabInfo.getTagPic())) {
            tagView.setVisibility(View.VISIBLE);
            Glide.with(tagView.getContext())
                    .load(tabInfo.getTagPic())
                    .into(tagView);
        } else {
            tagView.setImageDrawable(null);
            tagView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks outside touch mode are ignored here; onFocusChange reports the tab through
        // onTabFocus instead.
        if (tabAdapter.getListener() != null && itemView.isInTouchMode()) {
            tabAdapter.getListener()
                    .onTabClick(Q().d());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Every key-down clears selected first. Any key other than the two below, such as
            // DPAD_RIGHT to the next tab, therefore leaves this tab plain when focus moves on.
            selected = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // On the tab where Q().d() is 0, DPAD_LEFT keeps selected. With a listener,
                    // the key is consumed after onFirstTabLeft so no default focus search runs.
                    // Without a listener it falls through and returns false.
                    if (Q().d() == 0) {
                        selected = true;
                        if (tabAdapter.getListener() != null) {
                            tabAdapter.getListener()
                                    .onFirstTabLeft();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Leaving the strip downward keeps this tab showing the selected style.
                    selected = true;
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // There are three styles: focused (line, focus color, bold), unfocused but selected (line,
        // normal color, bold) and plain (no line, literal color, default typeface).
        if (hasFocus) {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ResUtils.getColor2(R.color.general_text_focus));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (selected) {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ResUtils.getColor2(R.color.general_text));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            lineView.setVisibility(View.GONE);
            titleView.setTextColor(0x99f1f1f1);
            titleView.setTypeface(null);
        }
        if (tabAdapter.getListener() != null && hasFocus) {
            tabAdapter.getListener()
                    .onTabFocus(Q().d());
        }
    }

    /**
     * Applies the selected or plain style for outside callers but leaves the selected field alone,
     * so the next focus loss still follows the last key.
     */
    public void applySelectedStyle(boolean selected) {
        if (selected) {
            lineView.setVisibility(View.VISIBLE);
            titleView.setTextColor(ResUtils.getColor2(R.color.general_text));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            lineView.setVisibility(View.GONE);
            titleView.setTextColor(0x99f1f1f1);
            titleView.setTypeface(null);
        }
    }

    /**
     * Focus goes to the title view because it, not itemView, holds the key, click and focus
     * listeners.
     */
    public void requestTabFocus() {
        titleView.requestFocus();
    }
}
