package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft 1.21's Box (intermediary class_238), an axis-aligned bounding box. */
public class class_238 {
	public final double field_1323;
	public final double field_1322;
	public final double field_1321;
	public final double field_1320;
	public final double field_1325;
	public final double field_1324;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.field_1323 = Math.min(x1, x2);
		this.field_1322 = Math.min(y1, y2);
		this.field_1321 = Math.min(z1, z2);
		this.field_1320 = Math.max(x1, x2);
		this.field_1325 = Math.max(y1, y2);
		this.field_1324 = Math.max(z1, z2);
	}

	public class_238 method_1014(double value) {
		return new class_238(this.field_1323 - value, this.field_1322 - value, this.field_1321 - value,
			this.field_1320 + value, this.field_1325 + value, this.field_1324 + value);
	}

	public boolean method_1006(class_243 pos) {
		return pos.field_1352 >= this.field_1323 && pos.field_1352 < this.field_1320
			&& pos.field_1351 >= this.field_1322 && pos.field_1351 < this.field_1325
			&& pos.field_1350 >= this.field_1321 && pos.field_1350 < this.field_1324;
	}

	public class_243 method_1005() {
		return new class_243((this.field_1323 + this.field_1320) / 2.0, (this.field_1322 + this.field_1325) / 2.0, (this.field_1321 + this.field_1324) / 2.0);
	}

	public double method_17940() {
		return this.field_1325 - this.field_1322;
	}

	/**
	 * Where the segment from start to end first enters the box. A segment that starts inside the box
	 * or never reaches it gives empty.
	 */
	public Optional<class_243> method_992(class_243 start, class_243 end) {
		double[] from = {start.field_1352, start.field_1351, start.field_1350};
		double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
		double[] min = {this.field_1323, this.field_1322, this.field_1321};
		double[] max = {this.field_1320, this.field_1325, this.field_1324};
		double enter = Double.NEGATIVE_INFINITY;
		double exit = Double.POSITIVE_INFINITY;
		for (int axis = 0; axis < 3; axis++) {
			if (Math.abs(delta[axis]) < 1.0E-7) {
				if (from[axis] < min[axis] || from[axis] > max[axis]) {
					return Optional.empty();
				}
				continue;
			}
			double near = ((delta[axis] > 0 ? min[axis] : max[axis]) - from[axis]) / delta[axis];
			double far = ((delta[axis] > 0 ? max[axis] : min[axis]) - from[axis]) / delta[axis];
			enter = Math.max(enter, near);
			exit = Math.min(exit, far);
		}
		if (enter <= 0.0 || enter >= 1.0 || enter > exit) {
			return Optional.empty();
		}
		return Optional.of(start.method_1019(new class_243(delta[0], delta[1], delta[2]).method_1021(enter)));
	}
}
