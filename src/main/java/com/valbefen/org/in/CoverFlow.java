/*
 * Gives each Gallery child a perspective matrix from how far its centre lies from the gallery's
 * centre, measured in child widths and clamped to one. The setters only store limits, which the
 * next draw picks up.
 */
package com.valbefen.org.in;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose centre child stands straight while the others turn about their vertical axis,
 * by up to the maximum rotation angle, and are set back by up to the maximum zoom (a negative
 * value: the further from the centre, the smaller).
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	/** The viewer's distance from the screen, in pixels, for the perspective. */
	private static final float DISTANCE = 576f;
	private int maxRotationAngle = 60;
	private int maxZoom = -120;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this the Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int width = child.getWidth();
		int height = child.getHeight();
		int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		// The offset is positive left of centre and negative right of it, and a zero width before
		// layout gives 0 instead of a division by zero. Example: a gallery 600 wide with no
		// padding has its centre at 300, so a child 200 wide at left 400 gets (300 - 500) / 200 =
		// -1.
		float offset = width == 0 ? 0 : (centre - (child.getLeft() + width / 2f)) / width;
		offset = Math.max(-1f, Math.min(1f, offset));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		// Each corner is turned about the child's vertical centre line, set back, and projected
		// onto the screen; the matrix maps the child's corners to those points.
		double angle = Math.toRadians(offset * maxRotationAngle);
		float setBack = -maxZoom * Math.abs(offset);
		float[] src = { 0, 0, width, 0, width, height, 0, height };
		float[] dst = new float[8];
		for (int i = 0; i < 8; i += 2) {
			float x = src[i] - width / 2f;
			float y = src[i + 1] - height / 2f;
			// For that child the angle is -60 degrees and setBack is 120. The left corners (x =
			// -100) get scale 576 / 782.6 ≈ 0.74 and land at x ≈ 63, while the right corners get
			// scale ≈ 0.95 and land at x ≈ 147. An offset of 0 gives scale 1, which is the
			// identity.
			float scale = DISTANCE / (DISTANCE + setBack + (float) (x * Math.sin(angle)));
			dst[i] = width / 2f + (float) (x * Math.cos(angle)) * scale;
			dst[i + 1] = height / 2f + y * scale;
		}
		t.getMatrix().setPolyToPoly(src, 0, dst, 0, 4);
		return true;
	}
}
