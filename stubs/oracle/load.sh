#!/usr/bin/env bash
# Stand-in for the Oracle database: drops and recreates the PostgreSQL database prnacional and
# loads sql/ into it: the object types, the tables and one schema per PL/SQL package.
set -euo pipefail
cd "$(dirname "$0")/sql"
PSQL="psql -h ${PGHOST:-127.0.0.1} -p ${PGPORT:-5432} -U ${PGUSER:-postgres} -v ON_ERROR_STOP=1 -q"
$PSQL -d postgres -c "drop database if exists prnacional with (force)" -c "create database prnacional"
for f in *.sql; do
  $PSQL -d prnacional -f "$f"
done
