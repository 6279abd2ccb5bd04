package com.quarero.videoeditor.videocutterandjoiner;

/**
 * Receives the chosen left and right values from a RangeSeekBar.
 */
public interface RangeSeekBarListener
{
	public void onResult(RangeSeekBar seek, Object leftValue, Object rightValue);

}
