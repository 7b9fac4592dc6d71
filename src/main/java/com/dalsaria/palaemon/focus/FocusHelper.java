/*
 * Gives a host view d-pad navigation to chosen neighbours, plus focus and key callbacks. The
 * constructor installs a key listener: on key-down, each arrow key first notifies
 * OnPalaemonKeyListener and then calls a move method whose return value decides whether the event
 * is consumed. Each move method first looks for the neighbour by id in the Activity's decor view
 * and then falls back to a View set directly. Ids come from XML through loadAttributes or from the
 * setters. The helper also stores a focus ratio and a FocusBackground for callers to read back.
 */
package com.dalsaria.palaemon.focus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.focus2.OnPalaemonFocusListener;
import com.dalsaria.palaemon.focus2.OnPalaemonKeyListener;
import com.dalsaria.palaemon.focus2.PalaemonFocusView;

/**
 * 焦点处理
 */
public class FocusHelper implements PalaemonFocusView {
    private View hostView;//自身控件

    /**
     * -1 means unset; it is also the default passed to getResourceId, so a missing XML attribute
     * leaves the id unset.
     */
    private int leftId = -1;//左控件
    private int upId = -1;//上控件
    private int rightId = -1;//右控件
    private int downId = -1;//下控件

    /**
     * Used only when the matching id is unset, cannot be found, or the decor view is unknown.
     */
    private View leftView;//左控件
    private View upView;//上控件
    private View rightView;//右控件
    private View downView;//下控件

    /**
     * Root of the host's window, where neighbour ids are looked up so neighbours anywhere in the
     * Activity can be reached; it is null when no Activity is found.
     */
    private View decorView;
    private float focusRatio = 1;
    private FocusBackground focusBgRes;
    private OnPalaemonFocusListener focusListener;
    private OnPalaemonKeyListener keyListener;

    public FocusHelper(View view) {
        this.hostView = view;

        this.hostView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled; key-up returns false and is never consumed.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // UP goes to hasFocusPriority, DOWN to isFocusInterceptable, LEFT to isFocusLocked
                // and RIGHT to isFocusTraversable. The key listener is only notified, and its
                // result is ignored. Returning true consumes the key, so the framework's own focus
                // search does not move focus a second time.
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (keyListener != null) {
                            keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_UP, event);
                        }
                        return hasFocusPriority();
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (keyListener != null) {
                            keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_DOWN, event);
                        }
                        return isFocusInterceptable();
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (keyListener != null) {
                            keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_LEFT, event);
                        }
                        return isFocusLocked();
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (keyListener != null) {
                            keyListener.onKey(v, KeyEvent.KEYCODE_DPAD_RIGHT, event);
                        }
                        return isFocusTraversable();
                }
                return false;
            }
        });

        this.hostView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChange(v, hasFocus);
                }
            }
        });

        Activity activity = findActivity(view);
        // The instanceof test is false for null, so a view without an Activity keeps decorView
        // null.
        if (activity instanceof Activity) {
            decorView = activity.getWindow().getDecorView();
        }
    }

    /**
     * 设置属性
     */
    public void loadAttributes(Context context, AttributeSet attrs) {
        // Attributes that are missing keep the current values. pal_focus_dimen_ratio is read after
        // pal_focus_ratio, so it wins when both are set. recycle runs in finally so the TypedArray
        // is released even when a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);
        try {
            leftId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftId);
            rightId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightId);
            upId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upId);
            downId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downId);
            focusRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            focusRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio);
        } finally {
            ta.recycle();
        }
    }

    @Override
    public void resetFocus() {
        if (hostView != null) {
            hostView.requestFocus();
        }
    }

    /**
     * 向左
     */
    @Override
    public boolean isFocusLocked() {
        // The neighbour is made focusable before requestFocus, because the framework refuses focus
        // to views that are not focusable. The method returns true even if the request still
        // fails.
        if (hostView != null && decorView != null && leftId != -1
                && decorView.findViewById(leftId) != null) {
            View view = decorView.findViewById(leftId);
            view.setFocusable(true);
            view.requestFocus(View.FOCUS_LEFT);
            return true;
        }

        // Fallback when no id lookup succeeded; a true result consumes the LEFT key.
        if (hostView != null && leftView != null) {
            leftView.setFocusable(true);
            leftView.requestFocus(View.FOCUS_LEFT);
            return true;
        }
        return false;
    }

    /**
     * 向上
     */
    @Override
    public boolean hasFocusPriority() {
        // The UP key follows the same order: the id lookup first, then upView.
        if (hostView != null && decorView != null && upId != -1
                && decorView.findViewById(upId) != null) {
            View upV = decorView.findViewById(upId);
            upV.setFocusable(true);
            upV.requestFocus(View.FOCUS_UP);
            return true;
        }

        if (hostView != null && upView != null) {
            upView.setFocusable(true);
            upView.requestFocus(View.FOCUS_UP);
            return true;
        }
        return false;
    }

    /**
     * 向右
     */
    @Override
    public boolean isFocusTraversable() {
        // The RIGHT key follows the same order: the id lookup first, then rightView.
        if (hostView != null && decorView != null && rightId != -1
                && decorView.findViewById(rightId) != null) {
            View rightV = decorView.findViewById(rightId);
            rightV.setFocusable(true);
            rightV.requestFocus(View.FOCUS_RIGHT);
            return true;
        }

        if (hostView != null && rightView != null) {
            rightView.setFocusable(true);
            rightView.requestFocus(View.FOCUS_RIGHT);
            return true;
        }
        return false;
    }

    /**
     * 向下
     */
    @Override
    public boolean isFocusInterceptable() {
        // The DOWN key follows the same order: the id lookup first, then downView.
        if (hostView != null && decorView != null && downId != 0
                && decorView.findViewById(downId) != null) {
            View downV = decorView.findViewById(downId);
            downV.setFocusable(true);
            downV.requestFocus(View.FOCUS_DOWN);
            return true;
        }

        if (hostView != null && downView != null) {
            downView.setFocusable(true);
            downView.requestFocus(View.FOCUS_DOWN);
            return true;
        }
        return false;
    }

    @Override
    public void setFocusLeftId(int id) {
        // Ignored when there is no host view, as are the other neighbour setters.
        if (hostView != null) {
            leftId = id;
        }
    }

    @Override
    public void setFocusLeftView(View view) {
        if (hostView != null) {
            leftView = view;
        }
    }

    @Override
    public void setFocusRightId(int id) {
        if (hostView != null) {
            rightId = id;
        }
    }

    @Override
    public void setFocusRightView(View view) {
        if (hostView != null) {
            rightView = view;
        }
    }

    @Override
    public void setFocusUpId(int id) {
        if (hostView != null) {
            upId = id;
        }
    }

    @Override
    public void setFocusUpView(View view) {
        if (hostView != null) {
            upView = view;
        }
    }

    @Override
    public void setFocusDownId(int id) {
        if (hostView != null) {
            downId = id;
        }
    }

    @Override
    public void setFocusDownView(View view) {
        if (hostView != null) {
            downView = view;
        }
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public void setOnFocusRatio(float focusRatio) {
        this.focusRatio = focusRatio;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusBgRes;
    }

    @Override
    public void setOnFocusBgRes(FocusBackground res) {
        this.focusBgRes = res;
    }

    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    private Activity findActivity(View view) {
        // Walks down the getBaseContext chain until it reaches an Activity. It returns null when
        // the chain ends in a context that is not a ContextWrapper and no Activity was found.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
