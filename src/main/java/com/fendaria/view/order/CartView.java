/*
 * Fragment view for the cart: cart data, introduce goods, spec selection, count and choice
 * updates, deletion, submission and login state.
 */
package com.fendaria.view.order;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.bean.CartGoodsBean;
import com.fendaria.model.entity.CartData;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.SpecsEntity;
import com.fendaria.model.entity.SpecsList;

import java.util.List;

public interface CartView extends IFragmentView {

    void setCartData(CartData data);

    /**
     * Spec data arrives with the cart_id it belongs to, and with price and stock as Strings.
     */
    void onGoodsSpecsLoaded(GoodsEntity data, List<SpecsEntity> goods_spec,
                        List<SpecsList.OptionItem> spec_val, String thumb, int cart_id, String price, String stock);

    void setIntroduceGoods(GoodsList data);

    /**
     * quantity is a String while region_id, cart_id and disabled are ints, so callers must keep
     * this argument order.
     */
    void updateGoodsCount(String quantity,int region_id,int cart_id,int disabled);

    void onChooseUpdated(String message,int cart_id,int spec_id,String quantity,int region_id);

    void setMerchList(List<CartGoodsBean> cartBeans);

    void onSubmitRejected(String message);

    /**
     * Receives the deleted items as a list of Strings.
     */
    void onGoodsDeleted(List<String> items);

    void showNotLoggedIn();

    void showLoggedIn();

    void onIntroduceFailed();

    void onSubmitSuccess();

    void showLoginRequired();
}
