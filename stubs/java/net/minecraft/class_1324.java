package net.minecraft;

/** Stand-in for Minecraft 1.21's EntityAttributeInstance (intermediary class_1324): one base value. */
public class class_1324 {
	private double baseValue;

	public void method_6192(double baseValue) {
		this.baseValue = baseValue;
	}

	public double method_6194() {
		return this.baseValue;
	}
}
