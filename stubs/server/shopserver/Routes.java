package shopserver;

/** Registers every route group of the stand-in. */
final class Routes {
    private Routes() {
    }

    static void registerAll(ShopServer server) {
        StartRoutes.register(server);
    }
}
