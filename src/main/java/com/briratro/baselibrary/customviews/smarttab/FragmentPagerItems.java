package com.briratro.baselibrary.customviews.smarttab;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Ordered pages for FragmentPagerItemAdapter, each a title plus the fragment class and arguments
 * to create. Built with FragmentPagerItems.with(context).add(...).create().
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItems.Item> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /**
     * One page: the fragment is created only when the pager first asks for it.
     */
    public static class Item {
        private final CharSequence title;
        private final String className;
        private final Bundle args;

        public Item(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            this.title = title;
            this.className = clazz.getName();
            this.args = args;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * Creates the fragment through its public no-argument constructor and gives it a copy of
         * the arguments, so pages built from one Bundle do not share it.
         */
        public Fragment instantiate(Context context) {
            try {
                Class<?> clazz = Class.forName(className, true, context.getClassLoader());
                Fragment fragment = (Fragment) clazz.getDeclaredConstructor().newInstance();
                if (args != null) {
                    fragment.setArguments(new Bundle(args));
                }
                return fragment;
            } catch (Exception e) {
                throw new IllegalStateException("Unable to instantiate fragment " + className, e);
            }
        }
    }

    public static class Creator {
        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            return add(title, clazz, null);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            items.add(new Item(title, clazz, args));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
