/*
 * Fragment listing the second-level category names of one first-level category as a plain text
 * list, and reporting a page start when it becomes visible. newInstance stores the names and a
 * composed page name in the arguments, which onCreateView and setUserVisibleHint read back.
 */
package com.quabelor.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quabelor.shoppingguide.model.EntryBean;
import com.quabelor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.quabelor.shoppingguide.util.statistics.PageStatistics;

import java.util.ArrayList;

/**
 * 一个一级分类的二级分类列表
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Only the names of category.getSub() are kept, so getSub() must be non-null. A page name
     * "category" with category "Shoes" becomes "category-Shoes".
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel1 category, String pageName) {
        ArrayList<String> names = new ArrayList<>();
        for (EntryBean level2 : category.getSub()) {
            names.add(level2.getName());
        }
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "-" + category.getName());
        args.putStringArrayList("level2_names", names);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                getArguments().getStringArrayList("level2_names")));
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the visible transition is reported; becoming hidden records nothing here.
        if (isVisibleToUser) {
            PageStatistics.onPageStart(getContext(), getArguments().getString("page_name"));
        }
    }
}
