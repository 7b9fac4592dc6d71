/*
 * Builds drawables in code: filled and outlined rounded rectangles, circles, stroked paths,
 * pressed/normal state lists and color-tinted copies. Each factory creates a fresh ShapeDrawable
 * and configures its Paint. The pressed helper combines two filled round rects into a state list.
 * Path stroke widths are scaled through ResUtils.getAdaptedHeight.
 */
package com.dalsaria.health.fitness.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

public final class DrawableUtils {
	private DrawableUtils() {
	}

	public static ShapeDrawable createRoundRect(int color, int radius) {
		return createRoundRectWithRadii(color, radius, radius, radius, radius);
	}

	public static ShapeDrawable createRoundRectWithRadii(int color, float tl,
			float tr, float br, float bl) {
		// RoundRectShape takes eight values, an x and a y radius per corner, clockwise from
		// top-left. Passing each value twice keeps the corners circular, so tl = 8 gives 8, 8.
		RoundRectShape shape = new RoundRectShape(new float[] { tl, tl, tr, tr,
				br, br, bl, bl }, null, null);
		ShapeDrawable drawable = new ShapeDrawable(shape);
		drawable.getPaint().setColor(color);
		drawable.getPaint().setStyle(Paint.Style.FILL);

		return drawable;
	}

	public static ShapeDrawable createStrokeRoundRect(int bgcolor, float width,
													  int color) {
		return createStrokeRoundRectWithRadii(bgcolor, width, color, color, color,
				color);
	}

	public static ShapeDrawable createStrokeRoundRectWithRadii(int bgcolor,
			float width, int tl, int tr, int br, int bl) {
		RoundRectShape shape = new RoundRectShape(new float[] { tl, tl, tr, tr,
				br, br, bl, bl }, null, null);
		ShapeDrawable drawable = new ShapeDrawable(shape);
		drawable.getPaint().setColor(bgcolor);
		// Only the outline is drawn, using bgcolor as the Paint color and width as the stroke
		// width.
		drawable.getPaint().setStyle(Paint.Style.STROKE);
		drawable.getPaint().setAntiAlias(true);
		drawable.getPaint().setStrokeWidth(width);
		return drawable;
	}

	public static StateListDrawable createStateDrawable(Drawable normal,
			Drawable pressed) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// A StateListDrawable uses the first entry that matches. The pressed-and-enabled entry
		// must therefore come before the empty set, which matches every state and acts as the
		// default.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		stateListDrawable.addState(new int[] {}, normal);

		return stateListDrawable;
	}

	public static StateListDrawable createPressedStateDrawable(int normalColor,
			int pressedColor, int radius) {
		return createStateDrawable(createRoundRect(normalColor, radius),
				createRoundRect(pressedColor, radius));
	}

	/**
	 * OvalShape fills the drawable's bounds, so it draws a circle only when the width equals the
	 * height.
	 */
	public static ShapeDrawable createCircle(int color) {
		OvalShape shape = new OvalShape();
		ShapeDrawable drawable = new ShapeDrawable(shape);
		Paint paint = drawable.getPaint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		return drawable;
	}

	public static ShapeDrawable createPathStroke(Path path, int color,
			int offsetX, int offsetY) {
		// The two ints are passed as PathShape's standard width and height. The path is scaled by
		// the bounds divided by them, so 100 with bounds of 200 doubles it.
		PathShape shape = new PathShape(path, offsetX, offsetY);
		ShapeDrawable drawable = new ShapeDrawable(shape);
		Paint paint = drawable.getPaint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(ResUtils.getAdaptedHeight(4));
		return drawable;
	}

	public static ShapeDrawable createPathStrokeWithWidth(Path path, int color,
			int offsetX, int offsetY, int width) {
		PathShape shape = new PathShape(path, offsetX, offsetY);
		ShapeDrawable drawable = new ShapeDrawable(shape);
		Paint paint = drawable.getPaint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(ResUtils.getAdaptedHeight(width));
		return drawable;
	}

	public static Drawable tintDrawable(Context context, Drawable drawable,
			int color, PorterDuff.Mode mode) {
		// mutate keeps the color filter from spreading to other drawables that share the same
		// constant state.
		Drawable mutableDrawable = drawable.mutate();
		mutableDrawable.setColorFilter(color, mode);
		// From API 21 the filtered drawable is returned as is. Older versions bake the filter into
		// an ARGB_4444 bitmap at the intrinsic size, so the drawable must report a positive
		// intrinsic width and height.
		if (Build.VERSION.SDK_INT >= 21) {
			return mutableDrawable;
		}

		Bitmap bitmap = Bitmap
				.createBitmap(mutableDrawable.getIntrinsicWidth(),
						mutableDrawable.getIntrinsicHeight(),
						Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		mutableDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		mutableDrawable.draw(canvas);
		BitmapDrawable tintedDrawable = new BitmapDrawable(
				context.getResources(), bitmap);
		return tintedDrawable;
	}
}
