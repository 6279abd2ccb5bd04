package com.quarero.videoeditor.videocutterandjoiner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that choose a range between min and max. Dragging moves the thumb named by
 * RangeEnd within min..max, never past the other thumb, and tells the listener the chosen values.
 */
public class RangeSeekBar<T extends Number> extends View {
	private final T absoluteMin;
	private final T absoluteMax;
	/**
	 * Kept as doubles within absoluteMin..absoluteMax. They become T only when handed to the
	 * listener.
	 */
	private double selectedMin;
	private double selectedMax;
	private RangeEnd pressedThumb;
	private RangeSeekBarListener<T> listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 12 dp in pixels, e.g. 36 px at density 3.
	 */
	private final float thumbRadius;

	public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		this.absoluteMax = absoluteMax;
		this.selectedMin = absoluteMin.doubleValue();
		this.selectedMax = absoluteMax.doubleValue();
		this.thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	public void setOnRangeSeekBarChangeListener(RangeSeekBarListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever width is offered. The height fits a thumb with half a radius to spare on
		// each side.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (thumbRadius * 3));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 3);
		paint.setColor(Color.LTGRAY);
		// The track is inset by one radius at each end, so a thumb at min or max is drawn whole.
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(getResources().getColor(R.color.colorPrimary));
		canvas.drawLine(toScreen(selectedMin), y, toScreen(selectedMax), y, paint);
		canvas.drawCircle(toScreen(selectedMin), y, thumbRadius, paint);
		canvas.drawCircle(toScreen(selectedMax), y, thumbRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				float toMin = Math.abs(x - toScreen(selectedMin));
				float toMax = Math.abs(x - toScreen(selectedMax));
				// On a tie (both thumbs in one place) the side of the touch decides.
				pressedThumb = toMin < toMax || (toMin == toMax && x < toScreen(selectedMin)) ? RangeEnd.MIN : RangeEnd.MAX;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// A move or up without a down that chose a thumb is not handled.
				if (pressedThumb == null) {
					return false;
				}
				double value = toValue(x);
				if (pressedThumb == RangeEnd.MIN) {
					// Clamped at absoluteMin and at selectedMax, so the thumbs may meet but never
					// cross.
					selectedMin = Math.max(absoluteMin.doubleValue(), Math.min(value, selectedMax));
				} else {
					selectedMax = Math.min(absoluteMax.doubleValue(), Math.max(value, selectedMin));
				}
				// The thumb is let go only after its last position is applied and reported.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					pressedThumb = null;
				}
				invalidate();
				if (listener != null) {
					listener.onRangeChanged(this, toType(selectedMin), toType(selectedMax));
				}
				break;
			default:
				// Cancel and other actions drop the thumb without moving it.
				pressedThumb = null;
		}
		return true;
	}

	private float toScreen(double value) {
		double range = absoluteMax.doubleValue() - absoluteMin.doubleValue();
		// An empty range (min == max) puts both thumbs at the left end instead of dividing by
		// zero.
		double fraction = range == 0 ? 0 : (value - absoluteMin.doubleValue()) / range;
		return (float) (thumbRadius + fraction * (getWidth() - 2 * thumbRadius));
	}

	private double toValue(float screenX) {
		double width = getWidth() - 2 * thumbRadius;
		// Touches beyond the track clamp to its ends. Example: width 240, radius 20, x 120 gives
		// fraction 0.5. A view no wider than two radii always gives min.
		double fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (screenX - thumbRadius) / width));
		return absoluteMin.doubleValue() + fraction * (absoluteMax.doubleValue() - absoluteMin.doubleValue());
	}

	@SuppressWarnings("unchecked")
	private T toType(double value) {
		// Integer and Long values round to the nearest whole number. Any other type comes back as
		// a Double.
		if (absoluteMin instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(value));
		}
		if (absoluteMin instanceof Long) {
			return (T) Long.valueOf(Math.round(value));
		}
		return (T) Double.valueOf(value);
	}
}
