/*
 * Row model for cached customer types, stored through DBFlow under fields named genderType*.
 * toCustomerType copies the id and name into a CustomerType entity and does not carry over index.
 */
package com.bridetro.appcommon.model.cache.db;

import com.bridetro.appcommon.model.entity.list.CustomerType;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class CustomerTypeTable extends BaseModel {
	public long genderTypeId;

	public String genderTypeName;

	public int index;

	public CustomerTypeTable() {
		super();
	}

	/**
	 * The customer-type arguments fill the genderType fields; index stays at its default of 0.
	 */
	public CustomerTypeTable(long customerTypeId, String customerTypeName) {
		super();
		genderTypeId = customerTypeId;
		genderTypeName = customerTypeName;
	}

	public CustomerType toCustomerType() {
		CustomerType ct = new CustomerType();
		ct.setCustomerTypeId(genderTypeId);
		ct.setCustomerTypeName(genderTypeName);
		return ct;
	}
}
