/*
 * Converts chart-report protocol objects into the view objects the report screens show, through a
 * MapStruct mapper reached by INSTANCE. The abstract single-object aceToVo overloads are filled in
 * by ReportMapperImpl. This class supplies the list loops, the date formatting and the
 * table-to-chart conversion that the subclass and the repository build on. The list helpers return
 * an empty list for null input, so callers can iterate without checks.
 */
package com.belrebex.qoffice.biz.reportform.model;

import android.text.TextUtils;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.model.Triplet;
import com.belrebex.protocol.chartreport.ReportData;
import com.belrebex.protocol.chartreport.ReportDataList;
import com.belrebex.protocol.chartreport.ReportDept;
import com.belrebex.protocol.chartreport.ReportDetailMap;
import com.belrebex.protocol.chartreport.ReportType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.mapstruct.factory.Mappers;

public abstract class ReportMapper {
    /**
     * Mappers.getMapper loads the implementation class named after this mapper with an Impl
     * suffix, so ReportMapperImpl must stay in this package under that name.
     */
    public static ReportMapper INSTANCE = Mappers.getMapper(ReportMapper.class);

    /**
     * Maps each department in order. A null input gives an empty list, and a null element gives a
     * null entry because aceToVo returns null for null.
     */
    public List<ReportDeptVo> acesToVos(List<ReportDept> reportDeptList) {
        List<ReportDeptVo> reportDeptVoList = new ArrayList<>();
        if (reportDeptList != null) {
            for (ReportDept dept : reportDeptList) {
                reportDeptVoList.add(aceToVo(dept));
            }
        }
        return reportDeptVoList;
    }

    public abstract ReportDeptVo aceToVo(ReportDept dept);

    public abstract ReportTypeVo aceToVo(ReportType type);

    /**
     * Copies the total count and maps the rows of this page. The total is kept apart from the rows
     * so a list screen can compare how many rows it holds against it.
     */
    public ReportDataListVo aceToVo(ReportDataList dataList) {
        ReportDataListVo reportDataListVo = new ReportDataListVo();
        reportDataListVo.setListCount(dataList.getListCount());
        reportDataListVo.setReportDataVos(reportDataToVos(dataList.getDateList()));
        return reportDataListVo;
    }

    public abstract ReportDataVo aceToVo(ReportData data);

    public List<ReportDataVo> reportDataToVos(List<ReportData> dataList) {
        List<ReportDataVo> reportDataVoList = new ArrayList<>();
        if (dataList != null) {
            for (ReportData data : dataList) {
                reportDataVoList.add(aceToVo(data));
            }
        }
        return reportDataVoList;
    }


    /**
     * Treats date as milliseconds since the epoch and renders it with the shared DATE_FORMAT;
     * ReportMapperImpl uses this for each row's report date.
     */
    public String reportDateToFormat(long date) {
        return DateUtils.DATE_FORMAT.format(new Date(date));
    }

    /**
     * Turns a table keyed by row into raw rows, chart series and a title. Rows are taken in the
     * detail map's own iteration order, so which entry counts as the title row depends on that
     * order, and the title row is kept in the raw rows too. Example: rows ["Name","Q1","Q2"] then
     * ["A","1.5","x"] give one ChartValue titled "A" with FormData("Q1", 1.5) and FormData("Q2",
     * 0.0).
     */
    public Triplet<List<List<String>>, List<ChartValue>, String> aceToVo(ReportDetailMap relations) {
        List<List<String>> lists = new ArrayList<>();
        List<ChartValue> chartValues = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        int i = 0;
        Map<String, ArrayList<String>> map = relations.getDetailMap();
        for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
            List<String> rowList = entry.getValue();
            lists.add(rowList);

            // the first row holds the column titles, later rows hold a title followed by values
            if (i == 0) {
                titleList = rowList;
            } else {
                ChartValue chartValue = new ChartValue();
                int j = 0;
                for (String v : rowList) {
                    if (j == 0) {
                        chartValue.setTitle(v);
                    } else {
                        // Column j of a value row takes its label from column j of the title row,
                        // so value rows rely on lining up with it.
                        chartValue.appedFormData(new FormData(titleList.get(j), strToDouble(rowList.get(j))));
                    }
                    j++;
                }

                chartValues.add(chartValue);
            }
            i++;
        }

        return new Triplet<>(lists, chartValues, relations.getTitle());
    }

    /**
     * Parses the text to a double and rounds it to two decimals. Null text, empty text and text
     * that fails to parse all give 0. Example: "3.14159" gives 3.14, and "abc" gives 0.0.
     */
    private double strToDouble(String v) {
        double b = 0;
        if (!TextUtils.isEmpty(v)) {
            try {
                b = Double.parseDouble(v);
            } catch (Exception e) {
                b = 0;
            }
        }

        // A fixed locale keeps the formatted text independent of the device locale so that
        // parseDouble can read it back.
        return Double.parseDouble(String.format(Locale.CHINA, "%.2f", b));
    }

}
