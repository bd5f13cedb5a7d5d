package com.prisatro.app.iap

/**
 * One coin offer: the store SKU, the coins it gives, the core's offer id, its image, the store
 * price (empty until the billing inventory answers) and its category.
 */
data class PurchaseData(val sku: String,
                        val value: Int,
                        val offerId: String,
                        val imageUrl: String,
                        val price: String = "",
                        val category: PurchaseCategory)
