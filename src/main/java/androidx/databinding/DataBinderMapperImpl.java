package androidx.databinding;

import android.view.View;

import com.hjq.http.R;

import app.withdraw.binding.RiskHeaderBindingImpl;
import app.withdraw.binding.SearchDialogBindingImpl;
import app.withdraw.binding.VpnDialogBindingImpl;
import app.withdraw.binding.WithdrawInfoActivityBindingImpl;

/**
 * Written by hand in place of the mapper the data-binding compiler generates. DataBindingUtil
 * loads this class by name and asks it for the binding of an inflated layout. Each layout's root
 * carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = layoutName(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_with_draw_info) {
            return new WithdrawInfoActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.risk_header) {
            return new RiskHeaderBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_search) {
            return new SearchDialogBindingImpl(component, view);
        } else {
            return new VpnDialogBindingImpl(component, view);
        }
    }

    /**
     * Only layouts with a merge root bind several views; none of these four has one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_with_draw_info_0":
                return R.layout.activity_with_draw_info;
            case "layout/risk_header_0":
                return R.layout.risk_header;
            case "layout/dialog_search_0":
                return R.layout.dialog_search;
            case "layout/dialog_vpn_0":
                return R.layout.dialog_vpn;
            default:
                return 0;
        }
    }

    /**
     * No layout declares variables, so there are no BR names.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    // An if chain, not a switch, so this compiles even if R ids are not constants.
    private static String layoutName(int layoutId) {
        if (layoutId == R.layout.activity_with_draw_info) {
            return "activity_with_draw_info";
        } else if (layoutId == R.layout.risk_header) {
            return "risk_header";
        } else if (layoutId == R.layout.dialog_search) {
            return "dialog_search";
        } else if (layoutId == R.layout.dialog_vpn) {
            return "dialog_vpn";
        }
        return null;
    }
}
