/*
 * Part of the stand-in for the app's web API server: the older park, YouBike and news endpoints (ExpoAPI/*.aspx, /ftit/api/YouBike) that the older RealInfoPark, RealInfoYoubike*, Info_Youbike*, NewsInfo* screens call,
 * answered from the shared data set in the older formats.
 */
package stubs.server;

final class Older27PlaceEndpoints {
    private Older27PlaceEndpoints() {
    }

    static void register(StubServer s) {
    }
}
