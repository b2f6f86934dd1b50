/*
 * Maps app layouts to their generated binding classes for the data-binding runtime. getLayoutId
 * turns the tag string on an inflated root view into a layout id, getDataBinder turns that layout
 * id plus the root view into a binding object, and convertBrIdToString turns a bindable property
 * id into its name. Any lookup that matches nothing returns null or 0 instead of throwing. All
 * state is constant: the switch tables and the key array in InnerBrLookup.
 */
package android.databinding;

/**
 * Generated data-binding mapper of the app: layout id to binding class, and root tag to layout id,
 * for every layout that has a binding class.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Calls the static bind method of the binding class for layoutId and passes the component
     * through. For example, fragment_home becomes FragmentHomeBinding.bind(view,
     * bindingComponent). Any id the switch does not list, including a layout with no binding,
     * falls through to null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.jc.xyk.R.layout.activity_my_order:
                    return com.jc.xyk.databinding.ActivityMyOrderBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_coupon_manage:
                    return com.jc.xyk.databinding.ActivityCouponManageBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_order_detail_group:
                    return com.jc.xyk.databinding.ActivityOrderDetailGroupBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.popup_order_detial_coupon:
                    return com.jc.xyk.databinding.PopupOrderDetialCouponBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.item_order_detail_coupon:
                    return com.jc.xyk.databinding.ItemOrderDetailCouponBinding.bind(view, bindingComponent);
                // The id comes from the app's R, but the binding class lives in the model_common
                // databinding package, so that module's base layout is also bound through this
                // switch.
                case com.jc.xyk.R.layout.activity_base_layout:
                    return com.jc.model_common.databinding.ActivityBaseLayoutBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_order_detail_coupon:
                    return com.jc.xyk.databinding.ActivityOrderDetailCouponBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_self_buy:
                    return com.jc.xyk.databinding.ActivitySelfBuyBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_pay_success:
                    return com.jc.xyk.databinding.ActivityPaySuccessBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_product_detail:
                    return com.jc.xyk.databinding.ActivityProductDetailBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.activity_self_ticket:
                    return com.jc.xyk.databinding.ActivitySelfTicketBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.fragment_home:
                    return com.jc.xyk.databinding.FragmentHomeBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.fragment_recyleview:
                    return com.jc.xyk.databinding.FragmentRecyleviewBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.item_order_detail_status:
                    return com.jc.xyk.databinding.ItemOrderDetailStatusBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.my_order_item:
                    return com.jc.xyk.databinding.MyOrderItemBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.order_page_fragment:
                    return com.jc.xyk.databinding.OrderPageFragmentBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.self_ticket_fragment:
                    return com.jc.xyk.databinding.SelfTicketFragmentBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.ticket_discount_item:
                    return com.jc.xyk.databinding.TicketDiscountItemBinding.bind(view, bindingComponent);
                case com.jc.xyk.R.layout.ticket_group_item:
                    return com.jc.xyk.databinding.TicketGroupItemBinding.bind(view, bindingComponent);
        }
        // Null here means the layout id has no single-root binding in this mapper.
        return null;
    }

    /**
     * This variant is for a binding spread over several root views. Its switch has no cases, so
     * every layout id returns null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
        }
        return null;
    }

    /**
     * Resolves a root view's tag to its layout id. The switch on tag.hashCode() narrows the search
     * to one case, and equals then checks the full text, because different strings can share a
     * hash. A case whose text does not match breaks out to the final return of 0.
     */
    int getLayoutId(String tag) {
        // A view without a tag gives 0 here, before hashCode could throw a NullPointerException.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            // If the tag's hash equals this label and its text is exactly
            // "layout/activity_my_order_0", the result is R.layout.activity_my_order. Other text
            // with the same hash breaks out and ends at 0. Every case below follows the same
            // pattern.
            case 1135448247: {
                if(tag.equals("layout/activity_my_order_0")) {
                    return com.jc.xyk.R.layout.activity_my_order;
                }
                break;
            }
            case 1218149860: {
                if(tag.equals("layout/activity_coupon_manage_0")) {
                    return com.jc.xyk.R.layout.activity_coupon_manage;
                }
                break;
            }
            case 31255710: {
                if(tag.equals("layout/activity_order_detail_group_0")) {
                    return com.jc.xyk.R.layout.activity_order_detail_group;
                }
                break;
            }
            case 1693214668: {
                if(tag.equals("layout/popup_order_detial_coupon_0")) {
                    return com.jc.xyk.R.layout.popup_order_detial_coupon;
                }
                break;
            }
            case 1626743149: {
                if(tag.equals("layout/item_order_detail_coupon_0")) {
                    return com.jc.xyk.R.layout.item_order_detail_coupon;
                }
                break;
            }
            case 1493377374: {
                if(tag.equals("layout/activity_base_layout_0")) {
                    return com.jc.xyk.R.layout.activity_base_layout;
                }
                break;
            }
            case 92252649: {
                if(tag.equals("layout/activity_order_detail_coupon_0")) {
                    return com.jc.xyk.R.layout.activity_order_detail_coupon;
                }
                break;
            }
            case -1480046734: {
                if(tag.equals("layout/activity_pay_success_0")) {
                    return com.jc.xyk.R.layout.activity_pay_success;
                }
                break;
            }
            case 96149917: {
                if(tag.equals("layout/activity_product_detail_0")) {
                    return com.jc.xyk.R.layout.activity_product_detail;
                }
                break;
            }
            case -252267867: {
                if(tag.equals("layout/activity_self_ticket_0")) {
                    return com.jc.xyk.R.layout.activity_self_ticket;
                }
                break;
            }
            case -1310467377: {
                if(tag.equals("layout/activity_self_buy_0")) {
                    return com.jc.xyk.R.layout.activity_self_buy;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return com.jc.xyk.R.layout.fragment_home;
                }
                break;
            }
            case 890555682: {
                if(tag.equals("layout/fragment_recyleview_0")) {
                    return com.jc.xyk.R.layout.fragment_recyleview;
                }
                break;
            }
            case -979216839: {
                if(tag.equals("layout/item_order_detail_status_0")) {
                    return com.jc.xyk.R.layout.item_order_detail_status;
                }
                break;
            }
            case -1341233437: {
                if(tag.equals("layout/my_order_item_0")) {
                    return com.jc.xyk.R.layout.my_order_item;
                }
                break;
            }
            case 96162203: {
                if(tag.equals("layout/order_page_fragment_0")) {
                    return com.jc.xyk.R.layout.order_page_fragment;
                }
                break;
            }
            case -1628726426: {
                if(tag.equals("layout/self_ticket_fragment_0")) {
                    return com.jc.xyk.R.layout.self_ticket_fragment;
                }
                break;
            }
            case 2008464404: {
                if(tag.equals("layout/ticket_discount_item_0")) {
                    return com.jc.xyk.R.layout.ticket_discount_item;
                }
                break;
            }
            case 1508050866: {
                if(tag.equals("layout/ticket_group_item_0")) {
                    return com.jc.xyk.R.layout.ticket_group_item;
                }
                break;
            }
        }
        // Zero is the "no binding layout" answer, the same value a null tag gets, so callers must
        // treat 0 as not found.
        return 0;
    }

    /**
     * Returns the entry of sKeys at index id. For example, 0 gives "_all" and 2 gives "presenter".
     * A negative id, or one at or past the array length (4 entries here), returns null instead of
     * raising an index exception.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The array is in a nested holder class, so it is only built when convertBrIdToString first
     * reads it.
     */
    private static class InnerBrLookup {
        /**
         * An entry's position is the id convertBrIdToString takes for it, so inserting or
         * reordering entries changes which name each id returns.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"item"
            ,"presenter"
            ,"vm"};
    }
}
