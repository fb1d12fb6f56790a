package U3;

import I4.d_2;

public final class a_2 {
    public static d_2 d(Throwable exception) {
        return new d_2(exception);
    }
}
