/*
 * Callback that receives a RangeSeekBar with its new left and right values.
 */
package com.quarero.videoeditor.videocutterandjoiner;

public interface RangeSeekBarListener<T>
{
	public void onRangeChanged(RangeSeekBar<?> seek, T leftValue, T rightValue);

}
