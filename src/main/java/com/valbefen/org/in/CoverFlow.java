package com.valbefen.org.in;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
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

	private final Camera camera = new Camera();
	private int maxRotationAngle = 60;
	private int maxZoom = -120;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		float offset = width == 0 ? 0 : (centre - (child.getLeft() + width / 2f)) / width;
		offset = Math.max(-1f, Math.min(1f, offset));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0f, 0f, -maxZoom * Math.abs(offset));
		camera.rotateY(offset * maxRotationAngle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-width / 2f, -height / 2f);
		matrix.postTranslate(width / 2f, height / 2f);
		return true;
	}
}
