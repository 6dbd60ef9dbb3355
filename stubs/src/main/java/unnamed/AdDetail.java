package unnamed;

/**
 * Stand-in for the ad service's remote ad configuration; this version receives none.
 */
public class AdDetail {
}
