package com.obvavan.video.ui.mall

import com.obvavan.video.network.api.ApiProvider
import com.obvavan.video.network.api.ApiService
import com.obvavan.video.ui.mall.model.Address
import com.obvavan.video.ui.profile.model.PayPasswordSetRequest
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import videoapi.Backend

/** Test set-up on the backend stand-in: what a user reaches only after days of use is given here. */
object MallStandIn {
    /** Real name, [balance] yuan and 10 active days (premium mall unlocked) for [userId]. */
    fun readyUser(userId: String, balance: Int = 100) {
        val u = Backend::class.java.getDeclaredMethod("user", String::class.java).apply { isAccessible = true }.invoke(null, userId)
        fun field(name: String) = u.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field("realNameStatus").setInt(u, 1)
        field("balance").set(u, BigDecimal(balance))
        @Suppress("UNCHECKED_CAST")
        (field("activeDates").get(u) as MutableSet<String>).addAll((1..10L).map { LocalDate.now().minusDays(it).toString() })
    }

    /** Runs [block] while the stand-in's product list is changed by [change]; the list is put back after. */
    fun <T> withProducts(change: (MutableList<Any>) -> Unit, block: () -> T): T {
        val db = Backend::class.java.getDeclaredField("db").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        val products = db.javaClass.getDeclaredField("products").apply { isAccessible = true }.get(db) as MutableList<Any>
        val saved = products.toList()
        try {
            change(products)
            return block()
        } finally {
            products.clear()
            products.addAll(saved)
        }
    }

    /** Runs [block] while the stand-in answers the first request to [route] (as "GET mall/orders") only after a later one to it. */
    fun <T> firstAnsweredLast(route: String, block: () -> T): T {
        @Suppress("UNCHECKED_CAST")
        val routes = Backend::class.java.getDeclaredField("ROUTES").apply { isAccessible = true }.get(null) as MutableMap<String, Any>
        val saved = routes.getValue(route)
        fun component(name: String) = saved.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(saved)
        val handler = component("handler")
        val type = Backend::class.java.declaredClasses.single { it.simpleName == "Handler" }
        var calls = 0
        // Handlers run holding the stand-in's class lock; waiting on it lets the later request in.
        val late = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (++calls == 1) repeat(100) { if (calls == 1) (Backend::class.java as java.lang.Object).wait(50) }
            try { m.apply { isAccessible = true }.invoke(handler, *args) } catch (e: InvocationTargetException) { throw e.cause!! }
        }
        routes[route] = saved.javaClass.declaredConstructors.single().apply { isAccessible = true }.newInstance(component("auth"), late)
        try {
            return block()
        } finally {
            routes[route] = saved
        }
    }

    /** A copy of stand-in product [p] under another id and name. */
    fun copy(p: Any, id: Long, name: String): Any = p.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance().also { n ->
        p.javaClass.declaredFields.forEach { f -> f.isAccessible = true; f.set(n, f.get(p)) }
        p.javaClass.getDeclaredField("id").apply { isAccessible = true }.setLong(n, id)
        p.javaClass.getDeclaredField("name").apply { isAccessible = true }.set(n, name)
    }

    fun category(p: Any): Int = p.javaClass.getDeclaredField("category").apply { isAccessible = true }.getInt(p)

    /** Adds an address in [province] for the logged-in user and returns it as the server lists it. */
    fun address(province: String, isDefault: Boolean = false): Address = runBlocking {
        ApiProvider.addAddress(Address(0, "王五", "13712345678", province, "某市", "某区", "幸福路 1 号", isDefault))
        ApiProvider.getAddressList().data!!.maxByOrNull { it.id }!!
    }

    fun setPayPassword(pwd: String) = runBlocking { ApiService.getInstance().setPayPassword(PayPasswordSetRequest(payPassword = pwd)) }

    fun update(address: Address) = runBlocking { ApiProvider.updateAddress(address) }
}
