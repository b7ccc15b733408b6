/*
 * Extensions on ModelRepository fetch sale stores, sale products and sale categories from webApi
 * as RxJava Observables. Every product query goes to the same saleProductList call, with storeId,
 * saleId or neither set. Each emitted product list is passed to combineBrandName before
 * subscribers see it. Category queries can first refresh the category_list master data, then keep
 * the server's categories in getAllCategory's order.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.SaleCategoryList
import com.bridetro.appcommon.model.entity.SaleProductList
import com.bridetro.appcommon.model.entity.SaleStoreList
import rx.Observable
import rx.functions.Func2

/**
 * セール関連のRepository拡張
 */
fun ModelRepository.getSaleStoreBrandList(): Observable<SaleStoreList> =
    webApi.saleStoreList()

/**
 * saleProductList takes count before page, the reverse of this signature, and saleId is sent as
 * null.
 */
fun ModelRepository.getSaleProductsByStoreId(storeId: Long?,
                                             categoryId: Long?,
                                             customerTypeId: Long?,
                                             page: Int,
                                             count: Int): Observable<SaleProductList> =
    webApi.saleProductList(storeId, null, categoryId, customerTypeId, count, page)
        .doOnNext { combineBrandName(it.productList) }

/**
 * Same request as the store variant, but saleId fills the second slot and storeId is null.
 */
fun ModelRepository.getSaleProductsBySaleId(saleId: String?,
                                            categoryId: Long?,
                                            customerTypeId: Long?,
                                            page: Int,
                                            count: Int): Observable<SaleProductList> =
    webApi.saleProductList(null, saleId, categoryId, customerTypeId, count, page)
        .doOnNext { combineBrandName(it.productList) }

/**
 * Neither storeId nor saleId is sent, so only the category and customer type filters narrow the
 * result.
 */
fun ModelRepository.getSaleProducts(categoryId: Long?,
                                    customerTypeId: Long?,
                                    page: Int,
                                    count: Int): Observable<SaleProductList> =
    webApi.saleProductList(null, null, categoryId, customerTypeId, count, page)
        .doOnNext { combineBrandName(it.productList) }

/**
 * combineLatest emits only after both sources have emitted. With forceUpdate, lastOrDefault turns
 * the master update into a single Unit once it completes, so getAllCategory runs after the
 * refresh. An error from either source ends the stream.
 */
fun ModelRepository.getSaleCategories(storeId: Long? = null,
                                      saleId: String? = null,
                                      forceUpdate: Boolean = false): Observable<SaleCategoryList> =
    Observable.combineLatest(
        if (forceUpdate) updateMasterObservable(listOf("category_list"), true)
            .map { Unit }
            .lastOrDefault(Unit)
        else Observable.just(Unit),
        webApi.saleCategoryList(storeId, saleId),
        Func2 { _: Unit, list: SaleCategoryList -> list })
        .doOnNext { list ->
            val map = list.saleCategoryList.associateBy(SaleCategoryList.Item::categoryId)
            // For example, if the server returns ids 3 and 1 and all categories are ordered 1, 2,
            // 3, the result is 1 then 3, each renamed. Server ids missing from getAllCategory are
            // dropped, and associateBy keeps only the last item for a duplicate id.
            val allCategory = getAllCategory()
            // 全カテゴリの並び順に合わせ, セール対象のカテゴリのみに名前を付けて残す
            list.saleCategoryList = allCategory.map { category ->
                map[category.categoryId]?.apply { name = category.categoryName }
            }.filterNotNull()
        }

/**
 * Leaves saleId at its default of null.
 */
fun ModelRepository.getSaleCategoriesByStoreId(storeId: Long?,
                                               forceUpdate: Boolean = false): Observable<SaleCategoryList> =
    getSaleCategories(storeId = storeId, forceUpdate = forceUpdate)

/**
 * Leaves storeId at its default of null.
 */
fun ModelRepository.getSaleCategoriesBySaleId(saleId: String?,
                                              forceUpdate: Boolean = false): Observable<SaleCategoryList> =
    getSaleCategories(saleId = saleId, forceUpdate = forceUpdate)
