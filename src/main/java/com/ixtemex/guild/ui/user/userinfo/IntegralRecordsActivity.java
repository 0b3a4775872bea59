/*
 * Shows points records in two tabs, income and expense, each an IntegralRecordsFragment built with
 * its tab position inside a ViewPager2. TabLayoutMediator ties the tab strip to the pager and
 * labels each tab from titles by position, so titles and getItemCount must both stay at two.
 */
package com.ixtemex.guild.ui.user.userinfo;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseActivity;
import com.ixtemex.guild.commenUI.StatusBarUtil;

import app.guild.core.databinding.ActivityIntegralRecordsBinding;

import java.util.Arrays;
import java.util.List;

public class IntegralRecordsActivity extends BaseActivity {
    private ActivityIntegralRecordsBinding binding;

    @Override
    protected View createView() {
        binding = ActivityIntegralRecordsBinding.inflate(getLayoutInflater());
        setStatusBarColorRes(R.color.white);
        StatusBarUtil.setTitleBar(this, baseBinding.titleBar.titleLayout, true);
        initTabs();
        return binding.getRoot();
    }

    private void initTabs() {
        List<String> titles = Arrays.asList("收入", "支出");
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page retention to RecyclerView's own caching.
        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        // The FragmentStateAdapter is tied to the activity's lifecycle and creates fragments on
        // demand; position 0 is income and 1 is expense, matching titles.
        binding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {

                return new IntegralRecordsFragment(position);
            }
        });
        // attach must follow setAdapter, because the mediator needs the pager's adapter at the
        // moment it attaches.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> {tab.setText(titles.get(position)); } )
                .attach();
    }
}
