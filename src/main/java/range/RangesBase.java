package range;

/**
 * The base of RangesKt, as Kotlin's facade has one.
 */
public class RangesBase {
}
