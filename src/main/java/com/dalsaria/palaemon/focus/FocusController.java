/*
 * Moves D-pad focus from a container view to neighbour views chosen per direction, and stores a
 * focus ratio and a background for callers. The constructor installs a key listener on the
 * container. On key-down of each arrow it tells the optional key listener, then tries to move
 * focus, and the result tells Android whether the key was consumed. Neighbours come either from
 * resource ids, looked up in the host activity's decor view, or from View references, and ids win
 * when they resolve. The constructor finds the decor view once by unwrapping the container's
 * Context, and loadAttributes or the setters fill in the targets.
 */
package com.dalsaria.palaemon.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusGroup;

public class FocusController implements PalaemonFocusGroup {

    /**
     * focus 容器
     */
    private ViewGroup container;

    /**
     * decorView
     */
    private View decorView;

    /**
     * 设置获取focus 监听
     */
    private OnPalaemonFocusListener focusListener;

    /**
     * 设置按键监听
     */
    private OnPalaemonKeyListener keyListener;

    /**
     * -1 marks no id for that direction; the matching View field then acts as the fallback.
     */
    private int leftId = -1, upId = -1, rightId = -1, downId = -1;

    /**
     * Default 1; this class only stores and returns it, set by loadAttributes or setOnFocusRatio.
     */
    private float focusRatio = 1;            //容器放大倍率
    /**
     * Only stored and returned; nothing in this class draws it.
     */
    private FocusBackground background;      //焦点记忆背景
    private View leftView, rightView, upView, downView;

    public FocusController(ViewGroup container) {
        this.container = container;

        this.container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so each press moves focus once; key-up and other keys
                // return false and go on to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Each arrow maps to a fixed method: up to isFocusWrapped, down to
                    // isFocusSearchable, left to isFocusGroup, right to isFocusLoop. The listener
                    // is told first, then the move decides consumption; for example, pressing
                    // right with no right target returns false and Android's own focus search
                    // runs.
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (keyListener != null) keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_UP, event);
                            return isFocusWrapped();
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (keyListener != null) keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_DOWN, event);
                            return isFocusSearchable();
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (keyListener != null) keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_LEFT, event);
                            return isFocusGroup();
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (keyListener != null) keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_RIGHT, event);
                            return isFocusLoop();
                    }
                }
                return false;
            }
        });

        this.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }
        });

        // The decor view is looked up once here; if the container's Context has no Activity in its
        // wrapper chain, decorView stays null and only the View-based targets work.
        Activity activity = findActivity(this.container);
        // False when findActivity returned null, since instanceof rejects null.
        if (activity instanceof Activity) {
            decorView = activity.getWindow().getDecorView();
        }
    }

    /**
     * Called before each arrow-key focus move; null means no one is told.
     */
    public void setKeyListener(OnPalaemonKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Reads the focus targets and ratio from the PalaemonView styleable; each default is the
        // current value, so attributes left out of the XML keep earlier settings.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            leftId = a.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftId);
            rightId = a.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightId);
            upId = a.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upId);
            downId = a.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downId);
            focusRatio = a.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            // Read after pal_focus_ratio, so when both attributes are set this one wins.
            focusRatio = a.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio);
        } finally {
            // Recycled in finally, so the TypedArray is given back even if a read throws.
            a.recycle();
        }
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener listener) {
        // Called from the container's focus-change listener set in the constructor; null turns it
        // off.
        this.focusListener = listener;
    }

    @Override
    public void focusFirstChild() {
        if (container != null) {
            container.requestFocus();
        }
    }

    @Override
    public boolean isFocusGroup() {
        // The id is searched across the whole window, not just the container, so the target can
        // sit anywhere in the activity. For example, leftId set and found means that view gets
        // focus; leftId -1 but leftView set means leftView gets focus; neither returns false.
        if (container != null && decorView != null && (leftId != -1 && decorView.findViewById(leftId) != null)) {
            View view = decorView.findViewById(leftId);
            // Made focusable first, since requestFocus does not give focus to a view that is not
            // focusable.
            view.setFocusable(true);
            view.requestFocus(View.FOCUS_LEFT);
            return true;
        } else if (container != null && leftView != null) {
            leftView.setFocusable(true);
            leftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFocusWrapped() {
        // Same lookup order as isFocusGroup, for the up direction.
        if (container != null && decorView != null && (upId != -1 && decorView.findViewById(upId) != null)) {
            View view = decorView.findViewById(upId);
            view.setFocusable(true);
            view.requestFocus(View.FOCUS_UP);
            return true;
        } else if (container != null && upView != null) {
            upView.setFocusable(true);
            upView.requestFocus(View.FOCUS_UP);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFocusLoop() {
        // Same lookup order, for the right direction.
        if (container != null && decorView != null && (rightId != -1 && decorView.findViewById(rightId) != null)) {
            View view = decorView.findViewById(rightId);
            view.setFocusable(true);
            view.requestFocus(View.FOCUS_RIGHT);
            return true;
        } else if (container != null && rightView != null) {
            rightView.setFocusable(true);
            rightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFocusSearchable() {
        // Same lookup order, for the down direction.
        if (container != null && decorView != null && (downId != -1 && decorView.findViewById(downId) != null)) {
            View view = decorView.findViewById(downId);
            view.setFocusable(true);
            view.requestFocus(View.FOCUS_DOWN);
            return true;
        } else if (container != null && downView != null) {
            downView.setFocusable(true);
            downView.requestFocus(View.FOCUS_DOWN);
            return true;
        }
        return false;
    }

    @Override
    public void setFocusLeftId(int leftId) {
        // Ignored while container is null; otherwise replaces any id read by loadAttributes.
        if (container != null) {
            this.leftId = leftId;
        }
    }

    @Override
    public void setFocusLeftView(View leftView) {
        if (container != null) {
            this.leftView = leftView;
        }
    }

    @Override
    public void setFocusRightId(int rightId) {
        if (container != null) {
            this.rightId = rightId;
        }
    }

    @Override
    public void setFocusRightView(View rightView) {
        if (container != null) {
            this.rightView = rightView;
        }
    }

    @Override
    public void setFocusUpId(int upId) {
        if (container != null) {
            this.upId = upId;
        }
    }

    @Override
    public void setFocusUpView(View upView) {
        if (container != null) {
            this.upView = upView;
        }
    }

    @Override
    public void setFocusDownId(int downId) {
        if (container != null) {
            this.downId = downId;
        }
    }

    @Override
    public void setFocusDownView(View downView) {
        if (container != null) {
            this.downView = downView;
        }
    }

    @Override
    public void setOnFocusRatio(float ratio) {
        this.focusRatio = ratio;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return background;
    }

    @Override
    public void setOnFocusBgRes(FocusBackground background) {
        this.background = background;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }


    private Activity findActivity(View view) {
        Context context = view.getContext();
        // Walks getBaseContext through wrappers such as ContextThemeWrapper until an Activity
        // turns up; a Context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
