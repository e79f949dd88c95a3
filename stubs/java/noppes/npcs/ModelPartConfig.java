package noppes.npcs;

/** Stand-in for Custom NPCs' ModelPartConfig: the vertical scale of one model part. */
public class ModelPartConfig {
	public float scaleY = 1.0F;
}
