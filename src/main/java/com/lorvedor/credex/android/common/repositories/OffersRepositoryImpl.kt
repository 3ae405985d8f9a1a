/*
 * Offers are fetched and marked as favorite by calling the account service on the injected IO
 * dispatcher. Its raw response goes to the shared interpreter, and the interpreter's Resource is
 * returned unchanged. The class holds no state of its own.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.models.offer.FavoriteOffer
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class OffersRepositoryImpl(
    private val accountApi: AccountService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter
) : OffersRepository {

    override suspend fun getOffers(): Resource<List<Offer>> = withContext(ioDispatcher) {
        return@withContext responseInterpreter.interpret(accountApi.getOffers())
    }

    override suspend fun setFavoriteOffer(id: Int, favorite: Boolean): Resource<Unit> =
        withContext(ioDispatcher) {
            // The id and the flag travel together as one FavoriteOffer body rather than as
            // separate request arguments.
            val offer = FavoriteOffer(id, favorite)
            return@withContext responseInterpreter.interpret(accountApi.favoriteOffer(offer))
        }
}
