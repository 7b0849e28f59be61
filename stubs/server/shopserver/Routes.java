package shopserver;

/** Registers every route group of the stand-in, and names the data files that seed its store. */
final class Routes {
    /** The seed data, beside this class: each route group may add its own file. */
    static final String[] DATA_FILES = {"shop-data.json"};

    private Routes() {
    }

    static void registerAll(ShopServer server) {
        StartRoutes.register(server);
    }
}
