// Shop server stand-in: the list of route groups and seed data files.
package shopserver;

/** Registers every route group of the stand-in, and names the data files that seed its store. */
final class Routes {
    /** The seed data, beside this class: each route group may add its own file. */
    static final String[] DATA_FILES = {"shop-data.json", "data-shop.json", "data-account.json", "data-order.json", "data-points.json", "data-checkout.json"};

    private Routes() {
    }

    static void registerAll(ShopServer server) {
        StartRoutes.register(server);
        GoodsRoutes.register(server);
        BrowseRoutes.register(server);
        CartRoutes.register(server);
        AddressRoutes.register(server);
        PromoRoutes.register(server);
        AccountRoutes.register(server);
        WeChatRoutes.register(server);
        ProfileRoutes.register(server);
        MessageRoutes.register(server);
        ServiceRoutes.register(server);
        CheckoutRoutes.register(server);
        PayRoutes.register(server);
        OrderRoutes.register(server);
        AfterSaleRoutes.register(server);
        PointsRoutes.register(server);
        CreditShopRoutes.register(server);
        EarnRoutes.register(server);
        VideoRoutes.register(server);
        DoctorRoutes.register(server);
    }
}
