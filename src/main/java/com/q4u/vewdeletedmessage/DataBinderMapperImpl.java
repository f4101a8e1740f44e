/*
 * Data binding mapper that delegates to three dependent mappers and holds lookup tables for
 * binding ids and layout tags. Its own layout table is empty, so both getDataBinder overloads
 * return null for every layout id, which leaves creating bindings to the mappers from
 * collectDependencies.
 */
package com.q4u.vewdeletedmessage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 3 matches the three mappers added below.
        List<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zennolin.diskdigger.apprecovery.datarecovery.photorecovery.datarestore.DataBinderMapperImpl());
        result.add(new com.calldorado.android.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 3 map to the names in InnerBrLookup; SparseArray.get returns null for any other
        // id.
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key and the table is empty, so the tag check
        // is skipped and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag yields 0, as null does. layoutIdsByName is empty, so every tag yields 0.
        Integer tmpVal = InnerLayoutIdLookup.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a positive entry, a null or empty array returns null before views[0] is read.
            if(views == null || views.length == 0) {
                return null;
            }
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<>(4);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "includingz");
            brNames.put(2, "includus");
            brNames.put(3, "onClickClass");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
    }
}
