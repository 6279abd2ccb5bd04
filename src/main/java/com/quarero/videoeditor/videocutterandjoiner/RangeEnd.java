/*
 * Names the two ends of a range, its minimum and maximum.
 */
package com.quarero.videoeditor.videocutterandjoiner;

 enum RangeEnd
 {
	MIN,MAX;
}
