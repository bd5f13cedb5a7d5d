/*
 * Holds SKU details and purchases, each in a concurrent map keyed by product id. A later add for
 * the same product id replaces the earlier entry, and lookups return null for unknown ids.
 */
package com.prisatro.call_base.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Inventory {

    ConcurrentHashMap<String, SkuDetails> skuDetails = new ConcurrentHashMap<String, SkuDetails>();
    ConcurrentHashMap<String, Purchase> purchases = new ConcurrentHashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * Scans every stored purchase and collects the product ids whose purchase type matches
     * exactly. The order follows the map's iteration, and the list is empty when nothing matches.
     */
    List<String> listProductIdsByType(String type) {
        List<String> productIds = new ArrayList<String>();
        for (Purchase purchase : purchases.values()) {
            if (purchase.getType().equals(type)) {
                productIds.add(purchase.getProductId());
            }
        }
        return productIds;
    }

    public List<Purchase> getAllPurchases() {
        // Copies the values, so later adds don't change the returned list.
        return new ArrayList<Purchase>(purchases.values());
    }

    @Override
    public String toString() {
        return "Inventory purchases: " + purchases.toString() + " skus: " + skuDetails.toString();
    }

    public void addSkuDetails(SkuDetails sku) {
        skuDetails.put(sku.getProductId(), sku);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getProductId(), purchase);
    }
}
