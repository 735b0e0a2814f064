// Stand-in for achartengine's charting library, which no package registry serves.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
