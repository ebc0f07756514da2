/*
 * Derives fandom-level views from the group list exposed by AppDataManager. It offers a reactive
 * list of fandom names that is deduplicated and alphabetical, plus suspend lookups that each read
 * the current groups once with first(). Groups are bucketed by their fandom field, and within each
 * fandom they are ordered by descending priority. One shared instance is created lazily, and all
 * data lives in AppDataManager.
 */
package com.zalrivel.zalrivel.data.service

import android.util.Log
import com.zalrivel.zalrivel.data.AppDataManager
import com.zalrivel.zalrivel.domain.model.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 📺 FandomManager - Sistema de Gerenciamento de Fandoms
 *
 * Singleton que centraliza o gerenciamento de fandoms:
 * - Lista de fandoms com comunidades disponíveis
 * - Relacionamento fandom → comunidades
 */
class FandomManager private constructor() {

    companion object {
        @Volatile
        private var instance: FandomManager? = null

        fun getShared(): FandomManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two racing threads from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: FandomManager().also { instance = it }
            }
        }

        private const val TAG = "FandomManager"
    }

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val appDataManager = AppDataManager.getInstance()

    // 📊 Flow de fandoms disponíveis (sem repetição, em ordem alfabética) - reativo aos groups
    val availableFandoms: Flow<List<String>> = appDataManager.groups
        .map { groups ->
            groups
                .mapNotNull { it.fandom }
                .filter { it.isNotBlank() }
                .distinct()
                .sorted()
        }

    /**
     * 👤 Fandoms recomendados para um usuário - atualmente sempre retorna lista vazia
     */
    suspend fun getRecommendedFandoms(userId: String): List<FandomWithGroups> {
        return emptyList()
    }

    /**
     * 🏘️ Busca comunidades de um fandom específico
     */
    suspend fun getGroups(fandom: String): List<Group> {
        // Only the current snapshot is read, so later group changes are not reflected. Groups with
        // equal priority keep their input order because the sort is stable.
        val allGroups = appDataManager.groups.first()

        return allGroups
            .filter { it.fandom == fandom }
            .sortedByDescending { it.priority }
    }

    /**
     * 🔍 Busca fandoms com filtro por nome de comunidade ou fandom
     */
    suspend fun searchFandomsWithGroups(query: String): List<FandomWithGroups> {
        try {
            // An empty query returns every fandom. A blank query such as " " is not empty, so it
            // is filtered and matches only names or fandoms containing a space.
            if (query.isEmpty()) {
                return getFandomsWithGroups()
            }

            val allGroups = appDataManager.groups.first()

            // Filtra comunidades que contenham a query no nome ou fandom
            val filteredGroups = allGroups.filter { group ->
                group.name.contains(query, ignoreCase = true) ||
                        group.fandom?.contains(query, ignoreCase = true) == true
            }

            // Agrupa por fandom, ordena comunidades por prioridade e fandoms por nome
            return filteredGroups
                .filter { group ->
                    !group.fandom.isNullOrBlank()
                }
                .groupBy { it.fandom!! }
                .map { (fandom, groups) ->
                    FandomWithGroups(
                        fandom = fandom,
                        groups = groups.sortedByDescending { it.priority }
                    )
                }
                .sortedBy { it.fandom }

        } catch (exception: Exception) {
            // Any exception is logged and becomes an empty list, so callers see a failure the same
            // way as no matches.
            Log.e(TAG, "Error searching fandoms with query: $query", exception)
            return emptyList()
        }
    }

    /**
     * 🔧 Busca fandoms com suas comunidades
     */
    suspend fun getFandomsWithGroups(): List<FandomWithGroups> {
        val allGroups = appDataManager.groups.first()
        // Fandom names come from the derived flow, so groups with a null or blank fandom never
        // appear in the result.
        val availableFandoms = availableFandoms.first()

        return availableFandoms.map { fandom ->
            val groupsInFandom = allGroups
                .filter { it.fandom == fandom }
                .sortedByDescending { it.priority }

            FandomWithGroups(
                fandom = fandom,
                groups = groupsInFandom
            )
        }
    }

    /**
     * 📈 Busca o fandom de uma comunidade específica
     */
    suspend fun getFandom(groupId: String): String? {
        val allGroups = appDataManager.groups.first()
        // Returns null both when no group has this id and when the matching group has no fandom.
        return allGroups.find { it.id == groupId }?.fandom
    }

    /**
     * 🔍 Verifica se um fandom existe
     */
    suspend fun isValidFandom(fandom: String): Boolean {
        val availableFandoms = availableFandoms.first()
        // The match is exact and case-sensitive against non-blank names, so an empty or
        // whitespace-only name always gives false.
        return fandom in availableFandoms
    }
}
