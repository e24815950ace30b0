/*
 * Converts invoice titles between the protocol type InvoiceTitleInfo and the parcelable InvoiceVo.
 * The two single-object conversions are abstract; INSTANCE gets its implementation from
 * MapStruct's Mappers.getMapper. acesToVos runs aceToVo on each element in list order.
 */
package com.belrebex.qoffice.biz.invoice.model;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class InvoiceMapper {

	public static InvoiceMapper INSTANCE = Mappers.getMapper(InvoiceMapper.class);

	public abstract InvoiceVo aceToVo(InvoiceTitleInfo titleInfo);

	public abstract InvoiceTitleInfo voToAce(InvoiceVo invoiceVo);

	/**
	 * A null list throws on iteration. A null element adds whatever aceToVo returns for null,
	 * which in the implementation is a null entry.
	 */
	public List<InvoiceVo> acesToVos(List<InvoiceTitleInfo> titleInfos) {
		List<InvoiceVo> invoiceVos = new ArrayList<>();
		for (InvoiceTitleInfo titleInfo : titleInfos) {
			invoiceVos.add(aceToVo(titleInfo));
		}
		return invoiceVos;
	}
}
