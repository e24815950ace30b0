/*
 * Implements InvoiceMapper by copying fields one by one. Each direction copies the same nine
 * properties (title id, organization name, address, mobile, bank name, bank account, uid, personal
 * flag and tax number) onto a newly created target object. No property is renamed, converted or
 * skipped.
 */
package com.belrebex.qoffice.biz.invoice.model;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

public class InvoiceMapperImpl extends InvoiceMapper {
	@Override
	public InvoiceVo aceToVo(InvoiceTitleInfo titleInfo) {
		// A null source gives null, not an empty object, so a null element in the list passed to
		// acesToVos becomes a null entry in its result.
		if ( titleInfo == null ) {
			return null;
		}
		
		// Uses InvoiceVo's no-argument constructor and then sets every field, so the id-only
		// constructor is not involved.
		InvoiceVo invoiceVo = new InvoiceVo();
		
		invoiceVo.setTitleId( titleInfo.getTitleId() );
		invoiceVo.setOrgName( titleInfo.getOrgName() );
		invoiceVo.setAddress( titleInfo.getAddress() );
		invoiceVo.setMobile( titleInfo.getMobile() );
		invoiceVo.setBankName( titleInfo.getBankName() );
		invoiceVo.setBankAccount( titleInfo.getBankAccount() );
		invoiceVo.setUid( titleInfo.getUid() );
		invoiceVo.setIsPersonal( titleInfo.getIsPersonal() );
		invoiceVo.setTaxNumber( titleInfo.getTaxNumber() );
		
		return invoiceVo;
	}

	@Override
	public InvoiceTitleInfo voToAce(InvoiceVo invoiceVo) {
		if ( invoiceVo == null ) {
			return null;
		}
		
		// Fields not copied keep whatever defaults the InvoiceTitleInfo constructor gives them.
		InvoiceTitleInfo titleInfo = new InvoiceTitleInfo();
		
		titleInfo.setOrgName( invoiceVo.getOrgName() );
		titleInfo.setTaxNumber( invoiceVo.getTaxNumber() );
		titleInfo.setAddress( invoiceVo.getAddress() );
		titleInfo.setMobile( invoiceVo.getMobile() );
		titleInfo.setBankName( invoiceVo.getBankName() );
		titleInfo.setBankAccount( invoiceVo.getBankAccount() );
		titleInfo.setIsPersonal( invoiceVo.getIsPersonal() );
		titleInfo.setTitleId( invoiceVo.getTitleId() );
		titleInfo.setUid( invoiceVo.getUid() );
		
		return titleInfo;
	}
}
