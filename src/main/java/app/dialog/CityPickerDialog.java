/*
 * Three-level region picker over a flat list of region beans. The constructor groups the beans
 * once into a top list, second-level lists keyed by first-level code and third-level lists keyed
 * by first- plus second-level code, and it flags the bean that matches the preset level and code.
 * onCreate and each later onStart build the adapter on the list for that preset and bind the click
 * handler. The handler walks down the levels and reports picks through the listener. The same bean
 * objects sit in several of these lists, so a select flag set or cleared in one shows in all of
 * them.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennoria.myStudyroom.bean.SelChinaBean;

import app.adapter.SelectChinaAdapter;

import app.widget.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPickerDialog extends SelectAddressDialog {
    public List<SelChinaBean> cities = null;
    /**
     * First-level code → second-level list: a "全部" helper at index 0, then the first bean met for
     * each distinct second-level code under that first-level code.
     */
    public Map<String, List<SelChinaBean>> yiMap = new HashMap<>();
    /**
     * The key is the first-level code concatenated with the second-level code, e.g. "11" + "01" →
     * "1101". The value is a "全部" helper at index 0 followed by every bean of that pair, in input
     * order.
     */
    public Map<String, List<SelChinaBean>> erMap = new HashMap<>();
    /**
     * Index 0 is an added "全国" entry with first-level code "0", which has no yiMap entry; the rest
     * are the first bean met for each first-level code.
     */
    public List<SelChinaBean> topList;
    public SelectChinaAdapter cityAdapter;
    public SelChinaBean selectedYi = null;
    public SelChinaBean selectedEr = null;
    public List<SelChinaBean> secondList;
    public List<SelChinaBean> thirdList;
    public SelChinaBean selectedCity;
    public OnCitySelectListener onSelectListener;
    /**
     * Chooses which code selectedCode is matched against: "2" the second-level code, "3" the
     * third-level code, any other non-empty value the first-level code. Null or empty flags
     * nothing.
     */
    public String levelType;
    public String selectedCode;
    /**
     * Set by onCreate so that the onStart directly following creation doesn't rebuild the adapter
     * a second time; later onStart calls do rebuild it from the current filter.
     */
    public boolean skipRestore = false;

    public CityPickerDialog(Context context, List<SelChinaBean> cities, String levelType, String selectedCode) {
        super(context);
        this.levelType = levelType;
        this.selectedCode = selectedCode;
        this.cities = cities;
        topList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();
        // Grouping happens once, here. setFilter later recomputes the select flags and
        // selectedCity from the new filter.
        loadProvinceList();
    }

    /**
     * Keeps currentLevel and the adapter's highlighted level in step. It needs cityAdapter, so it
     * is valid only once restoreSelection has built it.
     */
    public void setLevel(int level) {
        currentLevel = level;
        cityAdapter.setSelectedIndex(level);
    }

    @Override
    public void loadCityList() {
        cityAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (currentLevel == LEVEL_PROVINCE) {     //点击市级
                // Only the old and new rows are re-flagged and refreshed, instead of reloading the
                // whole list.
                topList.get(selectedProvinceIndex).setSelect(false);
                topList.get(position).setSelect(true);
                cityAdapter.notifyItemChanged(selectedProvinceIndex);
                cityAdapter.notifyItemChanged(position);
                selectedProvinceIndex = position;
                selectedYi = topList.get(selectedProvinceIndex);
                provinceTab.setText(selectedYi.getYiname());
                provinceTab.setVisibility(View.VISIBLE);
                // Index 0 is the added "全国" entry. It is reported as the pick with -1 and null for
                // the lower levels, and the dialog stays open.
                if(position == 0){ //点击全国，则直接选中
                    selectedCity = selectedYi;
                    onSelectListener.onSelected(selectedProvinceIndex, selectedYi,
                            -1, null, -1, null);
                }else{
                    setLevel(LEVEL_CITY);
                    // Every topList entry except the "0" entry handled above has a yiMap list,
                    // built in loadProvinceList.
                    secondList = yiMap.get(selectedYi.getYicode());
                    clearSelection(secondList);
                    cityAdapter.setNewData(secondList);
                    currentLevel = LEVEL_CITY;
                }
            } else if (currentLevel == LEVEL_CITY) { //点击县级
                selectedCityIndex = position;
                selectedYi = topList.get(selectedProvinceIndex);
                selectedEr = cityAdapter.getItem(position);
                // Index 0 is the "全部" helper: its first-level fields copy the province and its
                // second-level code is "1". Picking it reports that helper as the second level and
                // leaves the dialog open.
                if(position == 0){
                    selectedCity = selectedEr;
                    onSelectListener.onSelected(selectedProvinceIndex, selectedYi, selectedCityIndex, selectedEr, -1, null);
                }else{
                    cityTab.setVisibility(View.VISIBLE);
                    cityTab.setText(selectedEr.getErname());
                    // The key must be built in the same concatenation order as in
                    // loadProvinceList, or the lookup finds nothing.
                    thirdList = erMap.get(selectedEr.getYicode() + selectedEr.getErcode());
                    clearSelection(thirdList);
                    setLevel(LEVEL_DISTRICT);
                    cityAdapter.setNewData(thirdList);
                    currentLevel = LEVEL_DISTRICT;
                }
            } else {
                // Third level: every row, including the "全部" helper at index 0 with third-level
                // code "2", is reported as the district and closes the dialog, but only when a
                // listener is set; without one the row is still flagged.
                selectedDistrictIndex = position;
                clearSelection(thirdList);
                thirdList.get(position).setSelect(true);
                cityAdapter.notifyDataSetChanged();
                SelChinaBean district = null;
                district = cityAdapter.getItem(position);
                if (onSelectListener != null) {
                    selectedCity = district;
                    onSelectListener.onSelected(selectedProvinceIndex,
                            selectedYi,
                            selectedCityIndex,
                            selectedEr,
                            position,
                            district);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCityClicked() {
        // Goes back from the third level to the second and re-flags the row at selectedCityIndex,
        // so the earlier choice stays highlighted.
        setLevel(LEVEL_CITY);
        clearSelection(secondList);
        secondList.get(selectedCityIndex).setSelect(true);
        cityAdapter.setNewData(secondList);
        cityTab.setVisibility(View.GONE);
        currentLevel = LEVEL_CITY;
    }
    @Override
    public void onProvinceClicked() {
        // Goes back to the top list, hides both tabs and re-flags the row at
        // selectedProvinceIndex.
        setLevel(LEVEL_PROVINCE);
        clearSelection(topList);
        topList.get(selectedProvinceIndex).setSelect(true);
        cityAdapter.setNewData(topList);
        provinceTab.setVisibility(View.GONE);
        cityTab.setVisibility(View.GONE);
        currentLevel = LEVEL_PROVINCE;
    }

    /**
     * Must run after restoreSelection, which creates the adapter that is attached here and on
     * which loadCityList registers the click handler.
     */
    public void initRecycler() {
        addressList.setAdapter(cityAdapter);
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter.notifyDataSetChanged();
        loadCityList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreSelection has to build cityAdapter before initRecycler attaches it; the flag
        // tells the onStart that follows creation not to repeat this.
        skipRestore = true;
        restoreSelection();
        initRecycler();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every later show rebuilds the adapter from levelType and selectedCode, so a setFilter
        // call between shows takes effect here.
        if (skipRestore) {
            skipRestore = false;
            return;
        }
        restoreSelection();
        initRecycler();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Updates only the select flags and selectedCity; the grouping built in the constructor is
     * kept, and the shown lists change on the next onStart.
     */
    public void setFilter(String filterLevelType, String filterSelectedCode) {
        this.levelType = filterLevelType;
        this.selectedCode = filterSelectedCode;
        selectedCity = null;
        // Only beans from cities are cleared; the added "全国" and "全部" entries are not in that
        // list.
        clearSelection(cities);
        if (!TextUtils.isEmpty(levelType)) {
            for (SelChinaBean bean : cities) {
                // Same level rule as loadProvinceList: "2" compares the second-level code, "3" the
                // third-level code, anything else the first-level code. When several beans match,
                // each is flagged and the last one becomes selectedCity.
                String code = "2".equals(levelType) ? bean.getErcode()
                        : "3".equals(levelType) ? bean.getSancode() : bean.getYicode();
                if (TextUtils.equals(code, selectedCode)) {
                    bean.setSelect(true);
                    selectedCity = bean;
                }
            }
        }
    }

    @Override
    public void loadProvinceList() {
        // Added first so that it sits at index 0 of topList, which the click handler and
        // restoreSelection rely on.
        SelChinaBean selChinaBean = null;
        selChinaBean = new SelChinaBean();
        selChinaBean.setYiname("全国");
        selChinaBean.setYicode("0");
        topList.add(selChinaBean);

        for (SelChinaBean bean : cities) {
            // With the default level, every bean sharing the chosen first-level code matches. All
            // of them are flagged, and selectedCity ends as the last of them.
            if (!TextUtils.isEmpty(levelType)) {
                switch (levelType) {
                    case "2":
                        if (TextUtils.equals(bean.getErcode(), selectedCode)) {
                            bean.setSelect(true);
                            selectedCity = bean;
                        }
                        break;
                    case "3":
                        if (TextUtils.equals(bean.getSancode(), selectedCode)) {
                            bean.setSelect(true);
                            selectedCity = bean;
                        }
                        break;
                    default:
                        if (TextUtils.equals(bean.getYicode(), selectedCode)) {
                            bean.setSelect(true);
                            selectedCity = bean;
                        }
                }
            }
            List<SelChinaBean> yiList = yiMap.get(bean.getYicode());
            List<SelChinaBean> erList = erMap.get(bean.getYicode() + bean.getErcode());
            // A new first- plus second-level pair starts a third-level list, and only the first
            // bean of each pair joins the second-level list. E.g. (11,01,a), (11,01,b), (11,02,c)
            // give topList [全国, a], yiMap "11" → [全部, a, c], erMap "1101" → [全部, a, b] and erMap
            // "1102" → [全部, c].
            if (erList == null) {   //如果没有，说明是新的二级
                if (yiList == null) {   //如果没有，说明是一级
                    yiList = new ArrayList<>();
                    //为先比选第二级第一项增加一个辅助赋值项
                    SelChinaBean assis = new SelChinaBean();
                    // The helper copies the first-level fields, so picking it still tells which
                    // province it belongs to.
                    assis.setYicode(bean.getYicode());
                    assis.setYiname(bean.getYiname());
                    assis.setErname("全部");
                    assis.setErcode("1");
                    yiList.add(assis);
                    yiList.add(bean);
                    topList.add(bean);
                    yiMap.put(bean.getYicode(), yiList);
                } else {
                    yiList.add(bean);
                }

                erList = new ArrayList<>();
                //为先比选第三级第一项增加一个辅助赋值项
                SelChinaBean assis = new SelChinaBean();
                // This helper copies both upper levels and carries third-level code "2".
                assis.setYiname(bean.getYiname());
                assis.setYicode(bean.getYicode());
                assis.setErname(bean.getErname());
                assis.setErcode(bean.getErcode());
                assis.setSanname("全部");
                assis.setSancode("2");
                erList.add(assis);
                erList.add(bean);
                erMap.put(bean.getYicode() + bean.getErcode(), erList);
            } else {
                erList.add(bean);
            }
        }
    }

    /**
     * Builds cityAdapter on the list for the preset level and recomputes the indices that
     * onProvinceClicked and onCityClicked use to re-flag rows when going back up. For "2" and "3"
     * it reads selectedCity's codes directly, so it relies on a bean having matched.
     */
    private void restoreSelection() {
        if (levelType == null) {
            cityAdapter = new SelectChinaAdapter(topList);
            this.setLevel(LEVEL_PROVINCE);
            return;
        }

        switch (levelType) {
            case "2":
                // Level "2": opens on the second-level list of the selected bean's province, with
                // the province tab showing.
                secondList = yiMap.get(selectedCity.getYicode());
                //设置第一层
                provinceTab.setVisibility(View.VISIBLE);
                provinceTab.setText(selectedCity.getYiname());
                cityAdapter = new SelectChinaAdapter(secondList);
                this.setLevel(LEVEL_CITY);
                //设置第二层
                for (int i = 0; i < topList.size(); i++) {
                    if (selectedCity != null
                            && TextUtils.equals(selectedCity.getYicode(), topList.get(i).getYicode())) {
                        selectedProvinceIndex = i;
                        break;
                    }
                }
                for (int i = 0; i < secondList.size(); i++) {
                    if (selectedCity != null && TextUtils.equals(selectedCity.getErcode(), secondList.get(i).getErcode())) {
                        selectedCityIndex = i;
                        break;
                    }
                }
                break;
            case "3":
                //设置第一层
                for (int i = 0; i < topList.size(); i++) {
                    if (selectedCity != null
                            && TextUtils.equals(selectedCity.getYicode(), topList.get(i).getYicode())) {
                        selectedProvinceIndex = i;
                        break;
                    }
                }
                //设置第二层
                secondList = yiMap.get(selectedCity.getYicode());
                for (int i = 0; i < secondList.size(); i++) {
                    if (selectedCity != null && TextUtils.equals(selectedCity.getErcode(), secondList.get(i).getErcode())) {
                        selectedCityIndex = i;
                        break;
                    }
                }
                // selectedEr is the representative bean at that second-level index, the same
                // object the second-level list shows.
                selectedEr = secondList.get(selectedCityIndex);
                provinceTab.setVisibility(View.VISIBLE);
                provinceTab.setText(selectedCity.getYiname());

                //设置第三层
                thirdList = erMap.get(selectedCity.getYicode() + selectedCity.getErcode());
                for (int i = 0; i < thirdList.size(); i++) {
                    if (selectedCity != null && TextUtils.equals(selectedCity.getSancode(), thirdList.get(i).getSancode())) {
                        selectedDistrictIndex = i;
                        break;
                    }
                }
                // Flags are reset on the third-level list so that only the restored district is
                // highlighted; if no row matched, selectedDistrictIndex keeps whatever value it
                // had.
                clearSelection(thirdList);
                thirdList.get(selectedDistrictIndex).setSelect(true);
                cityTab.setVisibility(View.VISIBLE);
                cityTab.setText(selectedCity.getErname());
                cityAdapter = new SelectChinaAdapter(thirdList);
                this.setLevel(LEVEL_DISTRICT);
                break;
            default:
                cityAdapter = new SelectChinaAdapter(topList);
                this.setLevel(LEVEL_PROVINCE);
                // Default level: opens on the top list and leaves the flags from the last match as
                // they are.
                for (int i = 0; i < topList.size(); i++) {
                    if (selectedCity != null
                            && TextUtils.equals(selectedCity.getYicode(), topList.get(i).getYicode())) {
                        selectedProvinceIndex = i;
                        break;
                    }
                }
        }
    }

    /**
     * Beans are shared between lists, so clearing one list also unflags those beans wherever else
     * they appear.
     */
    private void clearSelection(List<SelChinaBean> list) {
        for (SelChinaBean bean : list) {
            bean.setSelect(false);
        }
    }

    public void setOnSelectListener(OnCitySelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Indices and beans for levels not chosen are -1 and null; a second-level or district pick at
     * index 0 passes the "全部" helper bean.
     */
    public interface OnCitySelectListener {
        void onSelected(int yiIdx, SelChinaBean yi, int erIdx, SelChinaBean er, int sanIdx, SelChinaBean san);
    }
}
