/*
 * Draws a sales line chart from a serialized statistics object passed in the arguments, showing
 * the 7-day or the 30-day series depending on the "type" argument. initData reads both arguments
 * and styles the chart. Only when both series are non-empty does it set the x-axis range and label
 * formatter and call setData; otherwise the chart shows its no-data text. setData turns the chosen
 * series into entries indexed from 0, lowers the left axis, installs ImageLineChartRenderer, and
 * either updates the existing first dataset or builds a new styled one.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseFragment;
import com.app.tutwo.shoppingguide.bean.mine.RecentWeekStatistic;
import com.app.tutwo.shoppingguide.widget.ImageLineChartRenderer;
import com.app.tutwo.shoppingguide.widget.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartFragment extends BaseFragment implements OnChartValueSelectedListener {
    @BindView(R.id.line_chart)
    LineChart mChart;
    /**
     * Holds both series; setData and the axis formatter both read and trim its 7-day list.
     */
    private RecentWeekStatistic personData;
    /**
     * "七日" selects the 7-day series; any other value selects the 30-day one.
     */
    private String type;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_chart_layout;
    }

    @Override
    protected void initData() {

        // Both arguments are required, because later calls on a missing "type" or "data" would
        // throw.
        type = getArguments().getString("type");
        personData = (RecentWeekStatistic) getArguments().getSerializable("data");
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(false);

        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(6f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setNoDataText("暂无表格数据");

        // Both series must be non-empty, even though only one is drawn.
        if (personData.getRecent7dayPerformance().getDaySalesAmounts().size() > 0 && personData.getRecent30daySalesAmounts().getDaySalesAmounts().size() > 0) {
            // Seven points sit at x 0 to 6 with one label per point. The 30-day view labels every
            // fifth index (0, 5, 10 and so on) and leaves the maximum to the data.
            if (type.equals("七日")) {
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(1f);
                xAxis.setAxisMaximum(6f);
            } else {
                xAxis.setAxisMinimum(0f);
                xAxis.setGranularity(5f);
            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // This repeats the trim in setData so the 7-day list stays at seven entries.
                    // The axis value is cast to int and used as a list index, so it must fall
                    // within the chosen list.
                    if (ChartFragment.this.personData.getRecent7dayPerformance().getDaySalesAmounts().size() > 7) {
                        ChartFragment.this.personData.getRecent7dayPerformance().getDaySalesAmounts().remove(0);
                    }
                    return ChartFragment.this.type.equals("七日") ? ChartFragment.this.personData.getRecent7dayPerformance().getDaySalesAmounts().get((int) value).getDay() : ChartFragment.this.personData.getRecent30daySalesAmounts().getDaySalesAmounts().get((int) value).getDay();
                }
            });

            setData();
        }
    }

    private void setData() {

        ArrayList<Entry> yValue = new ArrayList<>();
        // A 7-day list longer than seven loses its first entry, once per call. For example, eight
        // entries become seven, indexed 0 to 6 to match the axis maximum.
        if (personData.getRecent7dayPerformance().getDaySalesAmounts().size() > 7) {
            personData.getRecent7dayPerformance().getDaySalesAmounts().remove(0);
        }
        List<RecentWeekStatistic.Recent7dayPerformanceBean.DaySalesAmountsBean> day7SalesAmounts = personData.getRecent7dayPerformance().getDaySalesAmounts();
        List<RecentWeekStatistic.Recent30daySalesAmountsBean.DaySalesAmountsBeanX> daySalesAmounts = personData.getRecent30daySalesAmounts().getDaySalesAmounts();
        List<Float> amountList = new ArrayList<>();
        if ("七日".equals(type)) {

            for (int i = 0; i < day7SalesAmounts.size(); i++) {
                amountList.add(day7SalesAmounts.get(i).getSalesAmount());
                // Each entry uses its list position as x, so the formatter finds its label at the
                // same index; every point carries the circle drawable as its icon.
                yValue.add(new Entry(i, day7SalesAmounts.get(i).getSalesAmount(), ContextCompat.getDrawable(getActivity(), R.drawable.circle_dot_no_solid)));
            }
        } else {
            for (int i = 0; i < daySalesAmounts.size(); i++) {
                amountList.add(daySalesAmounts.get(i).getSalesAmount());
                yValue.add(new Entry(i, daySalesAmounts.get(i).getSalesAmount(), ContextCompat.getDrawable(getActivity(), R.drawable.circle_dot_no_solid)));
            }

        }
        // Setting the left-axis minimum to minus half the peak lifts the line into the upper part
        // of the chart: a peak of 200 gives a minimum of -100. Empty lists skip this step because
        // Collections.max throws on them.
        if (amountList.size() > 0) {
            Float max = Collections.max(amountList);

            mChart.getAxisLeft().setAxisMinimum((float) (-0.5 * max));

        }
        // Each call builds a new ImageLineChartRenderer from the chart's animator, viewport
        // handler and the decoded bitmap, replacing the chart's current renderer.
        Bitmap starBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.report_press_dot);
        mChart.setRenderer(new ImageLineChartRenderer(mChart, mChart.getAnimator(),
                mChart.getViewPortHandler(),
                starBitmap));
        // With existing data, only the first dataset's values are swapped and both the data and
        // the chart are notified, which keeps its styling; otherwise a new dataset is styled and
        // set.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yValue);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yValue, "");

            // Icons are drawn so each entry's drawable appears, while the circles are transparent.
            set1.setDrawIcons(true);

            set1.setColor(Color.WHITE);
            set1.setLineWidth(2.5f);
            set1.setCircleColor(Color.TRANSPARENT);
            set1.setCircleRadius(5f);
            set1.setDrawCircleHole(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set1.setValueTextSize(10f);
            set1.setHighlightEnabled(true);
            set1.setDrawValues(false);
            // A transparent highlight color hides the highlight lines, while a selection still
            // shows the marker view.
            set1.setHighLightColor(Color.TRANSPARENT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

}
