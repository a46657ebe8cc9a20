/*
 * Plain JUnit tests, with no Robolectric runner, that each build one small helper class on its own
 * and check a single behaviour through its public calls, from iterators and suppliers to a Volley
 * retry policy and Gson field mappings; the tests share no state.
 */
package unnamed;

import static org.junit.Assert.*;

import com.android.volley.VolleyError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class LibraryPiecesTest {

    @Test
    public void indexedIteratorWalksBothWays() {
        String[] letters = {"a", "b"};
        // Judging by the asserts, 2 acts as the size and 0 as the starting index. The test walks
        // forward to the end and then back to the start.
        AbstractIndexedIterator<String> it = new AbstractIndexedIterator<String>(2, 0) {
            @Override
            public String elementAt(int index) {
                return letters[index];
            }
        };
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        // At the end, previous must return the element that next just returned, as ListIterator
        // does, and must not skip past it.
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertFalse(it.hasPrevious());
    }

    @Test
    public void optionalOfAndAbsent() {
        assertEquals("x", Optional.of("x").get());
        assertFalse(Optional.absent().isPresent());
        // assertSame across two type arguments checks that absent hands out one shared instance
        // whatever the element type.
        assertSame(Optional.<String>absent(), Optional.<Integer>absent());
    }

    @Test
    public void memoizedSupplierCachesFirstResult() {
        int[] calls = {0};
        // The counter lives in a one-element array so that the lambda can change it; every call of
        // the delegate bumps it, so seeing 1 twice proves the delegate ran only once.
        MemoizedSupplier<Integer> supplier = new MemoizedSupplier<>(() -> ++calls[0]);
        assertEquals(1, (int) supplier.get());
        assertEquals(1, (int) supplier.get());
        // Once the value is computed, toString reports it in its text.
        assertEquals("Suppliers.memoize(<supplier that returned 1>)", supplier.toString());
    }

    @Test
    public void multimapFindsValuesInMapCollections() {
        // containsValue has to look inside each key's list, not compare the whole collections.
        MapBackedMultimap<String, String> multimap =
                new MapBackedMultimap<>(ImmutableMap.of("k", ImmutableList.of("v")), 1);
        assertTrue(multimap.containsValue("v"));
        assertFalse(multimap.containsValue("w"));
        // A null probe must give false rather than throw.
        assertFalse(multimap.containsValue(null));
    }

    @Test
    public void executorProviderRunsTask() throws InterruptedException {
        Executor executor = ExecutorProvider.INSTANCE.get();
        CountDownLatch ran = new CountDownLatch(1);
        executor.execute(ran::countDown);
        // The latch with a 5 second limit proves the task ran on some thread. The cast relies on
        // the provider returning an ExecutorService so that it can be shut down.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        ((ExecutorService) executor).shutdown();
    }

    @Test
    public void batchEqualsAnyLogBatchOfEqualList() {
        LogBatch other = new LogBatch() {
            @Override
            public List<LogRequest> getLogRequests() {
                return new ArrayList<>();
            }
        };
        // Equality is judged by the request lists and not by the class, so an anonymous LogBatch
        // with an empty list equals a BatchedLogRequest built from another empty list.
        assertTrue(new BatchedLogRequest(new ArrayList<>()).equals(other));
    }

    @Test
    public void entryExpiresStrictlyAfterItsTime() {
        ExpiringEntry entry = new ExpiringEntry(100, null, null, null, 0, 0);
        // With an expiry time of 100, asking at 100 gives not expired and asking at 101 gives
        // expired, so the comparison is strictly greater-than.
        assertFalse(entry.isExpiredBefore(100));
        assertTrue(entry.isExpiredBefore(101));
    }

    @Test
    public void planOfferBuilds() {
        PlanOffer offer = PlanOffer.builder().setLabel("a").setMinValue(1).setMaxValue(2).build();
        assertEquals("a", offer.label());
        // Leaving out setMaxValue must make build throw IllegalStateException, so build checks its
        // required fields.
        assertThrows(IllegalStateException.class,
                () -> PlanOffer.builder().setLabel("a").setMinValue(1).build());
    }

    @Test
    public void retryPolicyGrowsTimeoutThenThrows() throws VolleyError {
        // Worked numbers: the timeout of 100 grows by 100 × 0.5 to 150 on the first retry. With 1
        // retry allowed, the second call rethrows the very same error object.
        BackoffRetryPolicy policy = new BackoffRetryPolicy(100, 1, 0.5f);
        VolleyError error = new VolleyError();
        policy.retry(error);
        assertEquals(150, policy.getCurrentTimeout());
        assertEquals(1, policy.getCurrentRetryCount());
        assertSame(error, assertThrows(VolleyError.class, () -> policy.retry(error)));
    }

    @Test
    public void taskCloneHasOwnListenerList() {
        Task task = new Task() {
            @Override
            public boolean isReady() {
                return true;
            }
        };
        // listeners is set directly on the field. The clone must copy the list, so that adding to
        // one list leaves the other at its own size.
        task.listeners = new ArrayList<>();
        task.listeners.add(null);
        Task copy = task.clone();
        copy.listeners.add(null);
        assertEquals(1, task.listeners.size());
        assertEquals(2, copy.listeners.size());
    }

    @Test
    public void userAgent() {
        // The expected string pins the exact agent text.
        assertEquals("okhttp/2.7.5", UserAgent.userAgent());
    }

    @Test
    public void gsonReadsAnnotatedNames() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // This Gson only reads fields marked with Expose, so each assert proves that the field is
        // exposed and is mapped from the JSON key shown, such as billperiod or BankIfscode.
        assertEquals("p", gson.fromJson("{\"billperiod\":\"p\"}", BillDetails.class).getBillPeriod());
        assertEquals("i", gson.fromJson("{\"BankIfscode\":\"i\"}", BeneficiaryDetails.class).getBankIfsc());
        assertEquals("c", gson.fromJson("{\"code\":\"c\"}", StatusMessage.class).getCode());
    }
}
