/*
 * Fills in the field-by-field conversions that ReportMapper declares abstract, copying ids and
 * names across and formatting each report date through the inherited reportDateToFormat. Every
 * single-object method returns null for a null input.
 */
package com.belrebex.qoffice.biz.reportform.model;

import com.belrebex.protocol.chartreport.ReportData;
import com.belrebex.protocol.chartreport.ReportDept;
import com.belrebex.protocol.chartreport.ReportType;

import java.util.ArrayList;
import java.util.List;

public class ReportMapperImpl extends ReportMapper {

    /**
     * Copies the id and name and maps the nested type list; a null type list stays null rather
     * than becoming empty.
     */
    @Override
    public ReportDeptVo aceToVo(ReportDept dept) {
        if (dept == null) {
            return null;
        }

        ReportDeptVo reportDeptVo_1 = new ReportDeptVo();

        reportDeptVo_1.setDeptId(dept.getDeptId());
        reportDeptVo_1.setDeptName(dept.getDeptName());
        ArrayList<ReportType> arrayList = dept.getTypeList();
        reportDeptVo_1.setTypeList(reportTypeArrayListToReportTypeVoList(arrayList));

        return reportDeptVo_1;
    }

    @Override
    public ReportTypeVo aceToVo(ReportType type) {
        if (type == null) {
            return null;
        }

        ReportTypeVo reportTypeVo = new ReportTypeVo();

        reportTypeVo.setTypeId(type.getTypeId());
        reportTypeVo.setTypeName(type.getTypeName());

        return reportTypeVo;
    }

    /**
     * The report date arrives as a long and leaves as formatted text, so ReportDataVo holds a
     * display string, not the raw time.
     */
    @Override
    public ReportDataVo aceToVo(ReportData data) {
        if (data == null) {
            return null;
        }

        ReportDataVo reportDataVo = new ReportDataVo();

        reportDataVo.setId(data.getId());
        reportDataVo.setTitle(data.getTitle());
        reportDataVo.setReportDate(reportDateToFormat(data.getReportDate()));
        reportDataVo.setReportId(data.getReportId());

        return reportDataVo;
    }

    /**
     * Unlike the list helpers in ReportMapper, this returns null for a null list instead of an
     * empty one. Each element goes through aceToVo(ReportType), so a null element stays null.
     */
    protected List<ReportTypeVo> reportTypeArrayListToReportTypeVoList(ArrayList<ReportType> arrayList) {
        if (arrayList == null) {
            return null;
        }

        List<ReportTypeVo> list = new ArrayList<>();
        for (ReportType reportType : arrayList) {
            list.add(aceToVo(reportType));
        }

        return list;
    }
}
