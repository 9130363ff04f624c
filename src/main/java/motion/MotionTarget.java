package motion;

/** What a drag motion is applied to. */
public interface MotionTarget {
}
