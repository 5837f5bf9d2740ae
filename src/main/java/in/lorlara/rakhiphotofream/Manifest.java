/*
 * Exposes a single permission name string as a constant inside a nested permission class.
 */
package in.lorlara.rakhiphotofream;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "in.lorlara.rakhiphotofream.permission.C2D_MESSAGE";
    }
}
