// Stand-in for an unidentified library that the app hands its Retrofit instance to at start-up,
// named here as the app calls it; it is not served, so it only keeps the instance.
package e.a.a.a;

import retrofit2.Retrofit;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public Retrofit retrofit;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
